/*
 * An AdPlatformConfig whose source type is fixed to DEFAULT.
 */
package unnamed;

/** The ad SDK's own source, always registered. */
public class DefaultAdSource extends AdPlatformConfig {
    public static final String TYPE = "DEFAULT";

    public DefaultAdSource() {
        super(TYPE);
    }
}
