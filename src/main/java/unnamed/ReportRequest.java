/*
 * A Volley string GET whose URL, listeners and context all come from a
 * ReportRequestBuilder.Builder; send adds it to the shared queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

/** A GET of a notice URL (bid won or lost); the answer body is not used. */
public class ReportRequest extends StringRequest {
    private final Context context;

    ReportRequest(ReportRequestBuilder.Builder builder) {
        super(Request.Method.GET, builder.url, builder.successListener, builder.errorListener);
        this.context = builder.context;
        // Caching is off, so a repeated notice to the same URL is sent again rather than answered
        // from cache.
        setShouldCache(false);
    }

    public static ReportRequestBuilder.Builder newBuilder(Context context) {
        return new ReportRequestBuilder.Builder(context);
    }

    public void send() {
        VolleyQueueProvider.getQueue(context).add(this);
    }
}
