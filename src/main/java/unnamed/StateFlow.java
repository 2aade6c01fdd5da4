/*
 * getValue reads the value the flow holds right now.
 */
package unnamed;

/** A flow that always has a current value. */
public interface StateFlow<T> {
    T getValue();
}
