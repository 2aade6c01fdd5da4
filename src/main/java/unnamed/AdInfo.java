/*
 * Mutable holder owned by each BaseAdSource. Each setter stores its value without checks, so a
 * null is kept as given, and every field stays null until the bid answer or the load fills it.
 */
package unnamed;

/** What an ad source learnt about its ad: tracking data from the bid answer and the token it loads with. */
public class AdInfo {
    public String responseTrackId;
    public String responseTrackGroup;
    public String responseTrackType;
    public String extTrackKey;
    public String extTrackValue;
    /**
     * The load token, kept apart from BaseAdSource's biddingToken field.
     */
    public String token;

    public void setResponseTrackId(String responseTrackId) {
        this.responseTrackId = responseTrackId;
    }

    public void setResponseTrackGroup(String responseTrackGroup) {
        this.responseTrackGroup = responseTrackGroup;
    }

    public void setResponseTrackType(String responseTrackType) {
        this.responseTrackType = responseTrackType;
    }

    public void setExtTrackKey(String extTrackKey) {
        this.extTrackKey = extTrackKey;
    }

    public void setExtTrackValue(String extTrackValue) {
        this.extTrackValue = extTrackValue;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
