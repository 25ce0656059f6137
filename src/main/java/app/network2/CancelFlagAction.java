/*
 * Callback with no arguments that sets the shared AtomicBoolean to true, cancels the given
 * coroutine Job, and returns Unit.
 */
package app.network2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.Job;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelFlagAction implements Function0 {
   public final int variant;
   public final AtomicBoolean flag;
   public final Job job;

   public CancelFlagAction(AtomicBoolean flag, Job job, int variant) {
      this.variant = variant;
      this.flag = flag;
      this.job = job;
   }

   @Override
   public final Object invoke() {
      // Every case, the default included, runs the same two steps, so variant never changes the
      // outcome. The flag is always set before the job is cancelled.
      switch(this.variant) {
      case 0:
         this.flag.set(true);
         this.job.cancel(null);
         break;
      case 1:
         this.flag.set(true);
         this.job.cancel(null);
         break;
      case 2:
         this.flag.set(true);
         this.job.cancel(null);
         break;
      case 3:
         this.flag.set(true);
         this.job.cancel(null);
         break;
      default:
         this.flag.set(true);
         this.job.cancel(null);
      }

      return Unit.INSTANCE;
   }
}
