/*
 * Sends one request to a URL built by HttpClientFactory and hands the answer, typed T, to the
 * given IResponse.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;

/** Asks the backend for the app's review status. */
public final class ReviewStatusRequester {
    private ReviewStatusRequester() {
    }

    public static <T> void request(IResponse<T> response) {
        HttpClientFactory.newRequest(HttpClientFactory.buildUrl(ResourceStrings.get(""))).execute(response);
    }
}
