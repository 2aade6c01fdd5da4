/*
 * An AdStrategy subtype that adds nothing beyond passing its config up.
 */
package unnamed;

/** The source items bid; the best price wins. */
public class BiddingStrategy extends AdStrategy {
    public BiddingStrategy(StrategyConfig config) {
        super(config);
    }
}
