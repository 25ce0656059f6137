/*
 * Callback that, depending on kind, either cancels an OkHttp call or resumes a suspended coroutine
 * when it is invoked with a Throwable.
 */
package app.support;

import okhttp3.Call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

public final class CallbackHandler implements Function1 {
   public final int kind;
   public final Object target;

   public CallbackHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object c) {
      switch (kind) {
         // Kind 0 expects target to be an OkHttp Call; the cast fails for any other type.
         case 0:
            Call call = (Call) target;
            Throwable throwable = (Throwable) c;
            call.cancel();
            return Unit.INSTANCE;
         // Any other kind treats target as a CancellableContinuation and resumes it with Unit as a
         // success value, so the waiting coroutine continues.
         default:
            Throwable throwable1 = (Throwable) c;
            CancellableContinuation continuation = (CancellableContinuation) target;
            continuation.resumeWith(Unit.INSTANCE);
            return Unit.INSTANCE;
      }
   }
}
