/*
 * Plain data that ConfigStore reads from stored JSON: a list of rules, one per position type,
 * naming the ad pools it excludes.
 */
package unnamed;

import java.util.List;

/** The online ad config: rules per ad position. */
public class AdConfig {
    public List<PositionRule> positionRules;

    /** The ad pools a position type may not take ads from. */
    public static class PositionRule {
        public int positionType;
        public List<String> excludedPools;
    }
}
