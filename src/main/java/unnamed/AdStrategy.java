/*
 * Base load strategy that only holds the StrategyConfig it is built with.
 */
package unnamed;

/** How the source items of a position are loaded. */
public class AdStrategy {
    public final StrategyConfig config;

    public AdStrategy(StrategyConfig config) {
        this.config = config;
    }
}
