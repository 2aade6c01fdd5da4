/*
 * Both methods return their argument unchanged, so callers get exactly the text they pass.
 */
package unnamed;

/** The app's hidden strings: the text stays as written, nothing is decoded. */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }
}
