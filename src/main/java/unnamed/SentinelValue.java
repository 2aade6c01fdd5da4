/*
 * Compared by identity, since equals is not overridden; the name only labels it.
 */
package unnamed;

/** A unique marker object, known by its name. */
public final class SentinelValue {
    public final String name;

    public SentinelValue(String name) {
        this.name = name;
    }
}
