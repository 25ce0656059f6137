package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Suspension frame for the static DiscoveryUseCase.runDiscovery, so it carries no owner reference.
 */
public final class PlainResultContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;

   public PlainResultContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // The nulls are placeholders; on resume the method's state comes from this frame.
      return DiscoveryUseCase.runDiscovery(null, null, null, this);
   }
}
