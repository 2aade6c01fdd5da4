/*
 * Adapts Volley's success callback to a BidCallback: the decoded protobuf message is passed
 * unchanged to onSuccess, with no check of its type.
 */
package unnamed;

import com.android.volley.Response;
import com.google.protobuf.MessageLite;

/** Hands a decoded protobuf answer to the request's callback. */
public class ProtoSuccessCallback implements Response.Listener<MessageLite> {
    private final BidCallback callback;

    public ProtoSuccessCallback(BidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(MessageLite response) {
        callback.onSuccess(response);
    }
}
