/*
 * Implements AdLoadListener with empty bodies; onAdFailed discards its message.
 */
package unnamed;

/** The listener an ad handler starts with, until the caller sets its own: it ignores both outcomes. */
public class SimpleAdLoadListener implements AdLoadListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String message) {
    }
}
