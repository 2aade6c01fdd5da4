/*
 * Runnable that, when its timestamp is non-negative, puts the timestamp and sequence number into a
 * JSON object and hands it to the shared event reporter; a JSON error is printed and the report is
 * skipped.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEventTask implements Runnable {

    public final long timestamp;
    public final int sequence;

    public AnalyticsEventTask(long time, int count) {
        this.timestamp = time;
        this.sequence = count;
    }

    @Override
    public void run() {
        // A negative timestamp skips building and reporting the event entirely.
        if (timestamp >= 0L) {
            JSONObject json = new JSONObject();
            try {
                json.put(ResourceStrings.get(""), timestamp);
                json.put(ResourceStrings.get(""), sequence);
                ResourceStrings.get("");
                ResourceStrings.get("");
                ResourceStrings.get("");
                EventReporter.getInstance().report(ResourceStrings.get(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
