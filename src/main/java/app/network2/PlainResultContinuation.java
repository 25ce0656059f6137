package app.network2;

import b8.c_2;

/**
 * Suspension frame for the static DiscoveryUseCase.runDiscovery, so it carries no owner reference.
 */
public final class PlainResultContinuation extends c_2 {
   public Object result;
   public int resultFlags;

   public PlainResultContinuation(z7.c_2 completion) {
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
