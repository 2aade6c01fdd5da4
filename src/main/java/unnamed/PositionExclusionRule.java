/*
 * Excludes an item when its ad position type is in a set copied at construction, so later changes
 * to the given collection have no effect.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Excludes the source items of the given ad position types. */
public class PositionExclusionRule implements AdExclusionRule {
    private final Set<Integer> excludedTypes;

    public PositionExclusionRule(Collection<Integer> excludedTypes) {
        this.excludedTypes = new HashSet<>(excludedTypes);
    }

    @Override
    public boolean isExcluded(PositionConfigBean.PositionConfigItem item) {
        return excludedTypes.contains(item.getAdPositionType());
    }
}
