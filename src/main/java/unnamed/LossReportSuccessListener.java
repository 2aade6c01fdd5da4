/*
 * Volley success callback that only logs the source's position id under the tag BidNotice once the
 * notice's answer arrives.
 */
package unnamed;

import com.android.volley.Response;

/** The loss notice of a bid reached the bidder. */
public class LossReportSuccessListener implements Response.Listener<String> {
    private final BiddingAdSource source;

    public LossReportSuccessListener(BiddingAdSource source) {
        this.source = source;
    }

    @Override
    public void onResponse(String response) {
        Logger.log("BidNotice", "loss notice sent for " + source.positionId);
    }
}
