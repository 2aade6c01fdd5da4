/*
 * Immutable pair of a numeric error code and its message.
 */
package unnamed;

/** Why an ad could not be shown. */
public class AdShowError {
    public final int code;
    public final String message;

    public AdShowError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
