/*
 * A generic single-method callback that receives one event of type T.
 */
package unnamed;

/** Observer of events of type T. */
public interface Listener<T> {
    void onEvent(T event);
}
