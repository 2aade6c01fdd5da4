/*
 * Adds nothing to AdStrategy; it only passes the config to the superclass.
 */
package unnamed;

/** The source items are tried one after another, by eCPM. */
public class WaterfallStrategy extends AdStrategy {
    public WaterfallStrategy(StrategyConfig config) {
        super(config);
    }
}
