/*
 * The context is not used; every caller gets HttpClientFactory's queue, so all requests share that
 * one queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Bid requests and bid notices go through the app's one Volley queue, the backend client's. */
public final class VolleyQueueProvider {
    private VolleyQueueProvider() {
    }

    public static RequestQueue getQueue(Context context) {
        return HttpClientFactory.queue();
    }
}
