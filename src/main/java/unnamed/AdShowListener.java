/*
 * Each BaseAdSource holds one of these to report show failures.
 */
package unnamed;

/** Told when an ad could not be shown. */
public interface AdShowListener {
    void onAdShowFailed();
}
