/*
 * Null gives null; otherwise the MD5 hex string from EncryptUtils is lower-cased, so equal values
 * always map alike.
 */
package unnamed;

import com.blankj.utilcode.util.EncryptUtils;

/** Maps a value to the lower-case MD5 digest that bid requests and notices carry in its place. */
public final class SourceTypeMapper {
    private SourceTypeMapper() {
    }

    public static String map(String value) {
        return value == null ? null : EncryptUtils.encryptMD5ToString(value).toLowerCase();
    }
}
