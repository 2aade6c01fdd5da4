// Stand-in for the ad SDK's renderer of interstitial (interaction) ads.
package com.xiang.yun.component.views.style;

public interface IInteractionAdRender {
}
