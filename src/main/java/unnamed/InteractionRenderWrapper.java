/*
 * Keeps the platform's interstitial renderer in a public field and implements the same interface,
 * adding nothing of its own.
 */
package unnamed;

import com.xiang.yun.component.views.style.IInteractionAdRender;

/** The interstitial renderer a bidding source hands out in place of the platform's own. */
public class InteractionRenderWrapper implements IInteractionAdRender {
    public final IInteractionAdRender original;

    public InteractionRenderWrapper(IInteractionAdRender original) {
        this.original = original;
    }
}
