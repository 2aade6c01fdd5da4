/*
 * Delegates to ResourceStrings.get, so the text returned is the text passed.
 */
package unnamed;

/** The ad loaders' name for ResourceStrings. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String get(String value) {
        return ResourceStrings.get(value);
    }
}
