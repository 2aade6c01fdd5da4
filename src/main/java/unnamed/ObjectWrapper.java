/*
 * Ties an object to a binder under a fixed descriptor. unwrap casts back and throws
 * ClassCastException for any wrapper not made by this class, such as a remote proxy.
 */
package unnamed;

/** Wraps an object in a binder so it can travel in a Parcel within this process. */
public final class ObjectWrapper<T> extends InterfaceStub implements IObjectWrapper {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.wrapped = wrapped;
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapper<?>) wrapper).wrapped;
    }
}
