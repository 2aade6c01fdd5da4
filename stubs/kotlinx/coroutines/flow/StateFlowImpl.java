// Stand-in for kotlinx.coroutines.flow.StateFlowImpl (kotlinx-coroutines' own state flow, private there).
package kotlinx.coroutines.flow;

import unnamed.MutableStateFlow;
import unnamed.NullValues;

public final class StateFlowImpl implements MutableStateFlow<Object> {
    /**
     * Fixed at construction, while kotlinx's StateFlowImpl value can be set.
     */
    private final Object state;

    public StateFlowImpl(Object initialState) {
        this.state = initialState;
    }

    @Override
    public Object getValue() {
        return state == NullValues.NULL ? null : state;
    }
}
