/*
 * Volley error callback that only logs, under the tag BidNotice, which source's loss notice failed
 * and the error; nothing is retried.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The loss notice of a bid could not be sent. */
public class LossReportFailureListener implements Response.ErrorListener {
    private final BiddingAdSource source;

    public LossReportFailureListener(BiddingAdSource source) {
        this.source = source;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("BidNotice", "loss notice failed for " + source.positionId, ": " + error);
    }
}
