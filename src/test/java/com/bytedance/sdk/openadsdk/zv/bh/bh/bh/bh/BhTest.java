/*
 * Checks with a recording Bridge that onConditionReturn makes exactly one call, with ID 123101,
 * the given Bundle under key 0 and Void as the requested type, and that constructing with a null
 * bridge and calling it does not throw.
 */
package com.bytedance.sdk.openadsdk.zv.bh.bh.bh.bh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BhTest {
    @Test
    public void conditionResultGoesToTheBridgeAsValueZero() {
        List<Object[]> calls = new ArrayList<>();
        Bridge bridge = new Bridge() {
            @Override
            public <T> T call(int id, SparseArray<Object> values, Class<T> type) {
                // Records each call's ID, the value under key 0 and the requested type, and
                // returns null.
                calls.add(new Object[]{id, values.get(0), type});
                return null;
            }
        };
        Bundle info = new Bundle();

        new bh(bridge).onConditionReturn(info);

        assertEquals(1, calls.size());
        assertEquals(123101, calls.get(0)[0]);
        assertSame(info, calls.get(0)[1]);
        assertSame(Void.class, calls.get(0)[2]);
    }

    @Test
    public void nullBridgeFallsBackToTheEmptyBridge() {
        // Passes as long as no exception is thrown; nothing is asserted.
        new bh(null).onConditionReturn(new Bundle());
    }
}
