/*
 * Singleton that owns one GdtBidSdk, created eagerly when the class loads.
 */
package unnamed;

/** Holds the Tencent (GDT) server bidding client. */
public final class GdtBidManager {
    public static final GdtBidManager INSTANCE = new GdtBidManager();

    public final GdtBidSdk sdk = new GdtBidSdk();

    private GdtBidManager() {
    }
}
