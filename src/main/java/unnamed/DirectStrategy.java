/*
 * Configures an AdStrategy only through the StrategyConfig it passes up, adding no behaviour of
 * its own.
 */
package unnamed;

/** One source item is loaded directly. */
public class DirectStrategy extends AdStrategy {
    public DirectStrategy(StrategyConfig config) {
        super(config);
    }
}
