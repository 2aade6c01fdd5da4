/*
 * Tests a set of small runtime helpers one by one: an in-place descending sort, a binder that
 * serves a 25-byte certificate, a runnable that reports task completion and registers holders, the
 * cached subscription count of a shared flow, an analytics event task, and a flat-map consumer.
 * Each test builds its subject directly and, where it helps, uses local recording subclasses to
 * see calls that would otherwise be hidden. The analytics check reads the SDK's exception log,
 * because the events it tracks are rejected there.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class RuntimePiecesTest {

    /**
     * Orders by its int value, so the sorted order can be read back as plain numbers.
     */
    static final class Item implements SortableItem {
        final int value;

        Item(int value) {
            this.value = value;
        }

        @Override
        public int compareTo(SortableItem other) {
            return Integer.compare(value, ((Item) other).value);
        }
    }

    @Test
    public void descendingSorterPutsLargestFirstInPlace() {
        List<SortableItem> items = new ArrayList<>(Arrays.asList(new Item(2), new Item(7), new Item(-1), new Item(4)));
        List<SortableItem> sorted = new DescendingSorter().sortDescending(items);
        // The sort works on the given list and returns that same instance.
        assertSame(items, sorted);
        int[] values = new int[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((Item) items.get(i)).value;
        }
        // The input 2, 7, -1, 4 comes back as 7, 4, 2, -1.
        assertArrayEquals(new int[] {7, 4, 2, -1}, values);
    }

    /**
     * Bytes seed, seed+1 and so on, 25 in all; seed 3 gives 3 up to 27.
     */
    private static byte[] cert(int seed) {
        byte[] bytes = new byte[25];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (seed + i);
        }
        return bytes;
    }

    private static Parcel call(CertData cert, int code, boolean handled) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The binder checks this interface token before it dispatches a call.
        data.writeInterfaceToken("com.google.android.gms.common.internal.ICertData");
        // Asserts whether the code was handled, then rewinds the reply so it can be read from the
        // start.
        assertEquals(handled, cert.transact(code, data, reply, 0));
        reply.setDataPosition(0);
        return reply;
    }

    @Test
    public void certDataAnswersItsTransactions() throws Exception {
        byte[] bytes = cert(3);
        ByteCertData cert = new ByteCertData(bytes);

        Parcel reply = call(cert, 1, true);
        reply.readException();
        IBinder wrapper = reply.readStrongBinder();
        // Code 1 replies with no exception, then a wrapper binder whose unwrapped value equals the
        // bytes.
        assertArrayEquals(bytes, (byte[]) ObjectWrapper.unwrap((IObjectWrapper) wrapper));

        reply = call(cert, 2, true);
        reply.readException();
        // Code 2 replies with Arrays.hashCode of the bytes.
        assertEquals(Arrays.hashCode(bytes), reply.readInt());

        // Any other code is left unhandled, so transact returns false.
        call(cert, 3, false);
    }

    @Test
    public void certDataTakesOnly25BytesAndIsEqualByBytes() {
        // Only exactly 25 bytes are accepted; 24 and 26 are rejected.
        assertThrows(IllegalArgumentException.class, () -> new ByteCertData(new byte[24]));
        assertThrows(IllegalArgumentException.class, () -> new ByteCertData(new byte[26]));
        ByteCertData cert = new ByteCertData(cert(1));
        assertEquals(cert, new ByteCertData(cert(1)));
        assertEquals(cert.hashCode(), new ByteCertData(cert(1)).hashCode());
        assertNotEquals(cert, new ByteCertData(cert(2)));
        // Equality goes by the bytes, and a raw byte array never equals a cert.
        assertNotEquals(cert, cert(1));
    }

    /**
     * Records each listener kind and holder in call order, checks that each uses
     * TaskExecutors.executor, and returns itself so calls can chain.
     */
    static final class RecordingTask extends Task {
        final List<String> registered = new ArrayList<>();
        final List<Object> holders = new ArrayList<>();

        private Task add(String kind, Executor executor, TaskHolder holder) {
            assertSame(TaskExecutors.executor, executor);
            registered.add(kind);
            holders.add(holder);
            return this;
        }

        @Override
        public Task addOnSuccessListener(Executor executor, TaskHolder holder) {
            return add("success", executor, holder);
        }

        @Override
        public Task addOnFailureListener(Executor executor, TaskHolder holder) {
            return add("failure", executor, holder);
        }

        @Override
        public Task addOnCanceledListener(Executor executor, TaskHolder holder) {
            return add("canceled", executor, holder);
        }
    }

    @Test
    public void taskCompletionRunnableTellsListenerThenRegistersHolder() {
        RecordingTask task = new RecordingTask();
        List<Task> completed = new ArrayList<>();
        TaskHolder holder = new TaskHolder((OnCompleteListener) completed::add, new TaskSource());
        new TaskCompletionRunnable(holder, task).run();
        // The listener first receives the task itself.
        assertEquals(Arrays.asList(task), completed);
        // The holder is then registered for success, failure and canceled, in that order.
        assertEquals(Arrays.asList("success", "failure", "canceled"), task.registered);
        assertEquals(Arrays.asList(holder, holder, holder), task.holders);
        assertNull(holder.source.exception);
    }

    @Test
    public void taskCompletionRunnableFailsSourceWhenListenerThrows() {
        IOException cause = new IOException("disk");
        RecordingTask task = new RecordingTask();
        TaskHolder holder = new TaskHolder((OnCompleteListener) t -> {
            throw new RuntimeExecutionException(cause);
        }, new TaskSource());
        new TaskCompletionRunnable(holder, task).run();
        // A RuntimeExecutionException is unwrapped, so the source fails with its cause, and no
        // listener is registered.
        assertSame(cause, holder.source.exception);
        assertTrue(task.registered.isEmpty());

        IllegalStateException plain = new IllegalStateException();
        holder = new TaskHolder((OnCompleteListener) t -> {
            throw plain;
        }, new TaskSource());
        new TaskCompletionRunnable(holder, task).run();
        // Any other exception fails the source as it is.
        assertSame(plain, holder.source.exception);
        assertTrue(task.registered.isEmpty());
    }

    @Test
    public void sharedFlowMakesSubscriptionCountOnceFromCurrentCount() {
        AbstractSharedFlow<AbstractSharedFlowSlot<?>> flow = new AbstractSharedFlow<AbstractSharedFlowSlot<?>>() {
        };
        flow.subscriptionCount = 2;
        StateFlow<Integer> count = flow.getSubscriptionCount();
        // The first call builds the count flow from the current count, 2.
        assertEquals(Integer.valueOf(2), count.getValue());
        flow.subscriptionCount = 5;
        assertSame(count, flow.getSubscriptionCount());
        // Later calls return the cached flow, and changing the field afterwards does not update
        // its value.
        assertEquals(Integer.valueOf(2), count.getValue());
    }

    /** Events that reached the SDK's trackEvent; their hidden names are empty, which the SDK logs as invalid. */
    private static long sdkTrackedEvents() {
        // Counts SDK exception logs whose stack trace passes through trackEvent.
        return ShadowLog.getLogsForTag("SA.Exception").stream().filter(item -> item.throwable != null
                && Arrays.stream(item.throwable.getStackTrace())
                .anyMatch(frame -> frame.getMethodName().equals("trackEvent"))).count();
    }

    @Test
    public void analyticsEventTaskReportsUnlessTimeIsNegative() throws Exception {
        SensorsDataAPI.sharedInstance().enableLog(true);
        ShadowLog.clear();
        // A negative time skips reporting, so only the task with 1234 reaches the SDK.
        new AnalyticsEventTask(-1L, 3).run();
        new AnalyticsEventTask(1234L, 7).run();
        // Polls up to 50 times, 100 ms apart, since the SDK tracks asynchronously.
        for (int i = 0; i < 50 && sdkTrackedEvents() == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, sdkTrackedEvents());
    }

    @Test
    public void flatMapConsumerHandsOnEveryMappedElement() {
        List<Object> out = new ArrayList<>();
        FlatMapConsumer consumer = new FlatMapConsumer(
                n -> Arrays.asList(n, (Integer) n * 10).spliterator(), out::add);
        consumer.accept(1);
        consumer.accept(2);
        consumer.accept(3);
        assertEquals(Arrays.asList(1, 10, 2, 20, 3, 30), out);
    }
}
