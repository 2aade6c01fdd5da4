/*
 * Carries the Context that ad loaders are created with.
 */
package unnamed;

import android.content.Context;

/** Where an ad request runs: the context its loaders use. */
public class AdContext {
    public final Context context;

    public AdContext(Context context) {
        this.context = context;
    }
}
