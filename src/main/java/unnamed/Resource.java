/*
 * Gives, through get, the value a decoder or transcoder produced.
 */
package unnamed;

/** A decoded or transcoded resource. */
public interface Resource<T> {
    T get();
}
