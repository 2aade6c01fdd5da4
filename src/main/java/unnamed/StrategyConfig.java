package unnamed;

/** The settings a load strategy of a position runs with. */
public class StrategyConfig {
}
