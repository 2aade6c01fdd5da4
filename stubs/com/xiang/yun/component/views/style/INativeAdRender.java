// Stand-in for the ad SDK's renderer of native (feed) ads.
package com.xiang.yun.component.views.style;

public interface INativeAdRender {
}
