/*
 * A single predicate: true means the given source item must not be loaded.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** A rule that keeps source items of a position from loading. */
public interface AdExclusionRule {
    boolean isExcluded(PositionConfigBean.PositionConfigItem item);
}
