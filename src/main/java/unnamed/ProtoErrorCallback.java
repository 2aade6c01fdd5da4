/*
 * Adapts Volley's error callback to a BidCallback: the failure reaches the callback's onError only
 * as the error's text from toString, not as the error object.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Hands a failed protobuf request to the request's callback. */
public class ProtoErrorCallback implements Response.ErrorListener {
    private final BidCallback callback;

    public ProtoErrorCallback(BidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error.toString());
    }
}
