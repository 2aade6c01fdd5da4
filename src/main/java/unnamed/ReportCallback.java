/*
 * Answers an activation report only by logging under the Activation tag; the data goes through
 * String.valueOf, so null shows as the text null.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;

/** Logs the backend's answer to an activation report. */
public class ReportCallback implements IResponse<Object> {
    @Override
    public void onSuccess(Object data) {
        Logger.log("Activation", "reported: ", String.valueOf(data));
    }

    @Override
    public void onFailure(String message) {
        Logger.log("Activation", "report failed: ", message);
    }
}
