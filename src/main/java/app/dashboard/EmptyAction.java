/*
 * Shared no-op callback: invoking it has no effect and returns Unit, for places that need a
 * Function0 but no action.
 */
package app.dashboard;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EmptyAction implements Function0 {
   public static final EmptyAction INSTANCE = new EmptyAction();

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
