/*
 * Logs a sent win notice under BidNotice with the source's position ID; the response body is not
 * used.
 */
package unnamed;

import com.android.volley.Response;

/** The win notice of a bid reached the bidder. */
public class WinReportSuccessListener implements Response.Listener<String> {
    private final BiddingAdSource source;

    public WinReportSuccessListener(BiddingAdSource source) {
        this.source = source;
    }

    @Override
    public void onResponse(String response) {
        Logger.log("BidNotice", "win notice sent for " + source.positionId);
    }
}
