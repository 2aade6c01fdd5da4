/*
 * A single shared SentinelValue instance, so checks compare against it by reference.
 */
package unnamed;

/** Stands for null where a flow can't hold null. */
public final class NullValues {
    public static final Object NULL = new SentinelValue("NULL");
}
