/*
 * Adapts the SDK's play-again condition callback onto a Bridge: each onConditionReturn packs the
 * Bundle into a one-slot ParamPack and calls the bridge with action code 123101.
 */
package com.bytedance.sdk.openadsdk.zv.bh.bh.bh.bh;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import unnamed.ParamPack;

public class bh implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {

    private final Bridge bridge;

    public bh(Bridge bridge) {
        // A null bridge is replaced by ParamPack.EMPTY_BRIDGE, so onConditionReturn calls it
        // without a null check.
        this.bridge = bridge != null ? bridge : ParamPack.EMPTY_BRIDGE;
    }

    @Override
    public void onConditionReturn(Bundle info) {
        // Forwards the play-again condition result to the bridge
        ParamPack params = ParamPack.obtain(1);
        params.values.put(0, info);
        bridge.call(123101, params.build(), Void.class);
    }

}
