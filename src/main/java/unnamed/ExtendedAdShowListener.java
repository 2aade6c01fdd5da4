/*
 * Adds a failure callback carrying an AdShowError to the usual show callbacks.
 */
package unnamed;

/** A show listener that is also told why the ad could not be shown. */
public interface ExtendedAdShowListener extends AdShowListener {
    void onAdShowFailed(AdShowError error);
}
