/*
 * Logs a failed win notice under the BidNotice tag with the source's position ID and the Volley
 * error's text; nothing here retries it.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The win notice of a bid could not be sent. */
public class WinReportFailureListener implements Response.ErrorListener {
    private final BiddingAdSource source;

    public WinReportFailureListener(BiddingAdSource source) {
        this.source = source;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("BidNotice", "win notice failed for " + source.positionId, ": " + error);
    }
}
