/*
 * Only a source whose adSource is a GDTSource counts as GDT; every other source, including a null
 * adSource, is OTHER.
 */
package unnamed;

import com.xiang.yun.major.adcore.global.AdSourceType;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;

/** The kind of platform a bidding source's ads come from. */
public final class SourceTypeResolver {
    private SourceTypeResolver() {
    }

    public static AdSourceType resolve(BiddingAdSource source) {
        return source.adSource instanceof GDTSource ? AdSourceType.GDT : AdSourceType.OTHER;
    }
}
