/*
 * Immutable event record: its three fields are fixed at construction and only read after that.
 */
package unnamed;

/** An ad pool event: the source that loaded, the event type (2 = loaded) and the ad position type. */
public class AdEvent {
    public final AdPlatformConfig source;
    public final int type;
    public final int positionType;

    public AdEvent(AdPlatformConfig source, int type, int positionType) {
        this.source = source;
        this.type = type;
        this.positionType = positionType;
    }
}
