package unnamed;

/** A subscriber's place in a shared flow. */
public abstract class AbstractSharedFlowSlot<F> {
}
