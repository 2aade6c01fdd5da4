/*
 * Nested plain data classes that describe one bid request: its id, the impressions it bids on, the
 * app, the device and the user. Every field is public and mutable, and each starts as null or zero
 * until it is filled.
 */
package unnamed;

import java.util.List;

/** Server bid request in JSON form (fastjson writes the public fields). */
public class BidRequestBody {
    public String id;
    /**
     * One request can bid on several impressions, each with its own id.
     */
    public List<BidImpression> imps;
    public BidApp app;
    public BidDevice device;
    public BidUser user;

    public static class BidImpression {
        public String id;
        public String bidFloorCur;
        public String tagId;
        /**
         * The impression's width and height go in this object.
         */
        public BidImpressionSize video;

        public static class BidImpressionSize {
            public int width;
            public int height;
        }
    }

    public static class BidApp {
        public String id;
        public String bundle;
        public String name;
    }

    public static class BidDevice {
        public String ua;
        public int width;
        public int height;
        public int connectionType;
        public String ifa;
        public String mappedIfa;
        public String ip;
        public String make;
        public String model;
        public String os;
        public String osv;
        public String deviceType;
        public String language;
        public BidDeviceExt deviceExt;
        public BidDeviceIds deviceIds;

        public static class BidDeviceExt {
            public String country;
        }

        public static class BidDeviceIds {
            public String oaid;
            public String androidId;
        }
    }

    public static class BidUser {
        public String buyerId;
    }
}
