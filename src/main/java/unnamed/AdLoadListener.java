/*
 * BaseAdSource posts these through MainThreadPoster: onAdLoaded after a load, and onAdFailed with
 * the failure message.
 */
package unnamed;

/** Outcome of an ad load. */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailed(String message);
}
