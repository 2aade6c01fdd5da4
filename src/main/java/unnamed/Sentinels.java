/*
 * Two distinct marker objects, named for a false condition and for an empty list.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Sentinels {

    @NotNull
    public static final Object CONDITION_FALSE = new SentinelValue("CONDITION_FALSE");
    @NotNull
    public static final Object LIST_EMPTY = new SentinelValue("LIST_EMPTY");
}
