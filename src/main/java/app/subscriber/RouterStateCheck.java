/*
 * A Function0 guard built from a repository, an OperationScope and a clock reading taken earlier.
 * Invoking it returns Unit only while the repository's store still treats that scope as current
 * and its clock still returns the same value. Otherwise it throws IllegalStateException.
 */
package app.subscriber;

import app.mikrotik.operation.OperationScope;
import diagnostics.SubscriberRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Fails when the active router or its clock value changed since the check was created.
public final class RouterStateCheck implements Function0 {
   /**
    * variant selects a switch case, but every case, including default, runs the identical check,
    * so any int value behaves the same.
    */
   public final int variant;
   public final SubscriberRepository context;
   public final OperationScope router;
   /**
    * This is the clock value captured when the check was made. It is compared by exact equality,
    * so any change fails, even one that stays within a small range.
    */
   public final long before;

   public RouterStateCheck(SubscriberRepository context, OperationScope router, long before, int variant) {
      this.variant = variant;
      this.context = context;
      this.router = router;
      this.before = before;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0 -> {
            // The && short-circuits, so the clock is read only when the router is still current.
            // For example, with before at 42 and the clock now at 43, the check throws even though
            // the router matches.
            if (this.context.store
                            .isCurrent(this.router)
                    && ((Number)
                                    ((Function0) this.context.clock).invoke())
                            .longValue()
                            == this.before) {
               return Unit.INSTANCE;
            } else {
               throw new java.lang.IllegalStateException("Subscriber router changed");
            }
         }
         case 1 -> {
            if (this.context.store
                            .isCurrent(this.router)
                    && ((Number)
                                    ((Function0) this.context.clock).invoke())
                            .longValue()
                            == this.before) {
               return Unit.INSTANCE;
            } else {
               throw new java.lang.IllegalStateException("Subscriber router changed");
            }
         }
         case 2 -> {
            if (this.context.store
                            .isCurrent(this.router)
                    && ((Number)
                                    ((Function0) this.context.clock).invoke())
                            .longValue()
                            == this.before) {
               return Unit.INSTANCE;
            } else {
               throw new java.lang.IllegalStateException("Subscriber router changed");
            }
         }
         default -> {
            if (this.context.store
                            .isCurrent(this.router)
                    && ((Number)
                                    ((Function0) this.context.clock).invoke())
                            .longValue()
                            == this.before) {
               return Unit.INSTANCE;
            } else {
               throw new java.lang.IllegalStateException("Subscriber router changed");
            }
         }
      }
   }
}
