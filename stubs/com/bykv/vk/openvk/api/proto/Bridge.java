// Stand-in for the reward-video ad SDK's Bridge (com.bykv.vk.openvk.api.proto): the call the app makes.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface Bridge {
    <T> T call(int id, SparseArray<Object> values, Class<T> type);
}
