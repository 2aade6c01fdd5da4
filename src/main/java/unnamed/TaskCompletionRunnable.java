/*
 * An exception thrown by the listener is set on the holder's source, and no listeners are attached
 * in that case; on normal return, the callbacks run on the shared TaskExecutors executor.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

// Runs the holder's listener for the task, then registers the holder for the task's
// success, failure and cancellation callbacks.
public final class TaskCompletionRunnable implements Runnable {
   public final TaskHolder sourceHolder;
   public final Task task;

   public TaskCompletionRunnable(TaskHolder sourceHolder, Task task) {
      this.sourceHolder = sourceHolder;
      this.task = task;
   }

   @Override
   public final void run() {
      try {
         ((OnCompleteListener) this.sourceHolder.listener).onComplete(task);
      } catch (RuntimeExecutionException e) {
         // An execution exception whose cause is an Exception reports that cause; any other cause,
         // such as an Error, reports the wrapper itself.
         if (e.getCause() instanceof Exception) {
            sourceHolder.source.setException((Exception) e.getCause());
            return;
         }
         sourceHolder.source.setException(e);
         return;
      } catch (Exception ex) {
         sourceHolder.source.setException(ex);
         return;
      }
      Executor executor = TaskExecutors.executor;
      task.addOnSuccessListener(executor, sourceHolder);
      task.addOnFailureListener(executor, sourceHolder);
      task.addOnCanceledListener(executor, sourceHolder);
   }
}
