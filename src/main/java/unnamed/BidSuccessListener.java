/*
 * Turns a Volley JSON bid answer into a GDTS2SBiddingBean.Resp and passes the built message to the
 * callback's onSuccess: token and nbr at the top, then each seatbid with the price, nurl and lurl
 * of its bids.
 */
package unnamed;

import com.android.volley.Response;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON bid answer: read it into the same answer message the protobuf request gets, and hand that on. */
public class BidSuccessListener implements Response.Listener<JSONObject> {
    private final String url;
    private final BidRequestBody body;
    private final BidCallback callback;

    public BidSuccessListener(String url, BidRequestBody body, BidCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.log("BidRequest", url, " answered request " + body.id);
        GDTS2SBiddingBean.Resp.Builder resp = GDTS2SBiddingBean.Resp.newBuilder()
                .setToken(response.optString("token")).setNbr(response.optString("nbr"));
        JSONArray seatBids = response.optJSONArray("seatbid");
        // When the seatbid array is missing the loop is skipped, which leaves a response with only
        // token and nbr.
        for (int i = 0; seatBids != null && i < seatBids.length(); i++) {
            GDTS2SBiddingBean.SeatBid.Builder seatBid = GDTS2SBiddingBean.SeatBid.newBuilder();
            JSONArray bids = seatBids.optJSONObject(i).optJSONArray("bid");
            for (int j = 0; bids != null && j < bids.length(); j++) {
                JSONObject bid = bids.optJSONObject(j);
                // optLong gives 0 for a missing price and optString gives an empty string for a
                // missing URL, so every bid is added; a JSON price of 150.7 becomes 150, because
                // optLong truncates.
                seatBid.addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(bid.optLong("price"))
                        .setNurl(bid.optString("nurl")).setLurl(bid.optString("lurl")));
            }
            resp.addSeatbid(seatBid);
        }
        callback.onSuccess(resp.build());
    }
}
