/*
 * Generic check of a value that returns a boolean and takes a callback of a member-less type.
 */
package unnamed;

public interface Validator<R> {
   interface Callback {
   }
   boolean validate(R value, Callback callback);
}
