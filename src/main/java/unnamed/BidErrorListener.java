/*
 * Volley error listener for one bid URL: it logs the failure with the URL and passes the error's
 * text to the callback's onError, not to onFailure.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A JSON bid request failed: log it and hand it to the bid callback. */
public class BidErrorListener implements Response.ErrorListener {
    private final String url;
    private final BidCallback callback;

    public BidErrorListener(String url, BidCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("BidRequest", url, " failed: " + error);
        callback.onError(error.toString());
    }
}
