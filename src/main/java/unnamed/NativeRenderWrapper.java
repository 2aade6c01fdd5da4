/*
 * Keeps the platform's native renderer in a public field and implements the same interface, adding
 * nothing of its own.
 */
package unnamed;

import com.xiang.yun.component.views.style.INativeAdRender;

/** The native renderer a bidding source hands out in place of the platform's own. */
public class NativeRenderWrapper implements INativeAdRender {
    public final INativeAdRender original;

    public NativeRenderWrapper(INativeAdRender original) {
        this.original = original;
    }
}
