/*
 * Holds the slot array and subscriber count shared by a flow's subscribers, and exposes that count
 * as a state flow that is created on first request and reused afterwards.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlowImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSharedFlow<S extends AbstractSharedFlowSlot<?>> {
   @Nullable
   public S[] slots;
   public int nextIndex;
   public MutableStateFlow<Integer> stateFlow;
   public int subscriptionCount;

   @NotNull
   public final StateFlow<Integer> getSubscriptionCount() {
      // Locking on this lets concurrent first callers share one flow instance, which starts from
      // the current subscriptionCount.
      synchronized (this) {
         MutableStateFlow sf = this.stateFlow;
         if (sf == null) {
            sf = new StateFlowImpl(subscriptionCount);
            this.stateFlow = sf;
         }
         return sf;
      }
   }
}
