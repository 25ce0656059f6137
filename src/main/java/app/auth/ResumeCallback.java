/*
 * Two-argument suspend lambda that completes the captured CompletableDeferred with Unit when it
 * runs. invoke casts its arguments to a List and a Continuation, builds a fresh copy through
 * create and runs invokeSuspend on it at once. It then returns Unit without suspending. Both kind
 * values take identical paths; kind only decides which value the copy carries.
 */
package app.auth;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

public final class ResumeCallback extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int kind;
   public final CompletableDeferred job;

   public ResumeCallback(CompletableDeferred job, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.job = job;
   }

   /**
    * The value argument is ignored; the copy holds the same job reference, so it completes the
    * same deferred.
    */
   public final Continuation create(Object value, Continuation completion) {
      switch(this.kind) {
      case 0:
         return new ResumeCallback(this.job, completion, 0);
      default:
         return new ResumeCallback(this.job, completion, 1);
      }
   }

   public final Object invoke(Object items, Object completion) {
      int kind = this.kind;
      List list = (List)items;
      Continuation continuation = (Continuation)completion;
      switch(kind) {
      case 0: {
         ResumeCallback callback = (ResumeCallback)create(list, continuation);
         Unit unit = Unit.INSTANCE;
         callback.invokeSuspend(unit);
         return unit;
      }
      default: {
         ResumeCallback callback = (ResumeCallback)create(list, continuation);
         Unit unit = Unit.INSTANCE;
         callback.invokeSuspend(unit);
         return unit;
      }
      }
   }

   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CompletableDeferred job = this.job;
      switch(kind) {
      case 0: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // Rethrows if resumed with a failure, so the job completes only on success; invoke always
         // passes Unit, which passes this check.
         ResultKt.throwOnFailure(result);
         // On a job that is already completed, complete returns false and changes nothing, so
         // running this twice is harmless.
         job.complete(unit);
         return unit;
      }
      default: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         job.complete(unit);
         return unit;
      }
      }
   }
}
