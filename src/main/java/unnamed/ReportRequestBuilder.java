/*
 * Collects a ReportRequest's parts: the context is fixed when the Builder is made, and the URL and
 * listeners are public fields set directly before build.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

/** Builds a {@link ReportRequest}. */
public final class ReportRequestBuilder {
    private ReportRequestBuilder() {
    }

    public static class Builder {
        final Context context;
        public String url;
        public Response.Listener<String> successListener;
        public Response.ErrorListener errorListener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Fields left unset reach the request as null.
         */
        public ReportRequest build() {
            return new ReportRequest(this);
        }
    }
}
