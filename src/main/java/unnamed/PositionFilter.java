/*
 * Holds a public synchronized set of blocked position type names that callers edit directly;
 * isBlocked is a plain membership test.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The ad position types that may not load ads now. */
public class PositionFilter {
    public final Set<String> blockedTypes = Collections.synchronizedSet(new HashSet<>());

    public boolean isBlocked(String positionType) {
        return blockedTypes.contains(positionType);
    }
}
