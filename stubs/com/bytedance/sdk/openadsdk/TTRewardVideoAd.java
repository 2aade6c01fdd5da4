// Stand-in for the reward-video ad SDK's TTRewardVideoAd: the play-again callback the app implements.
package com.bytedance.sdk.openadsdk;

import android.os.Bundle;

public interface TTRewardVideoAd {
    interface RewardAdPlayAgainController {
        interface Callback {
            void onConditionReturn(Bundle info);
        }
    }
}
