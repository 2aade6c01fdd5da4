/*
 * Each outcome defaults to doing nothing; results arrive as a plain Object whatever T is.
 */
package unnamed;

/** Answer of an asynchronous request; implementations override the outcomes they handle. */
public abstract class BidCallback<T> {
    public void onSuccess(Object result) {
    }

    public void onFailure(String message) {
    }

    public void onError(String message) {
    }
}
