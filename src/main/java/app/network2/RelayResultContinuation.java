package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for CloudRelayManager.findClient; it only keeps the result and the flag word.
 */
public final class RelayResultContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final CloudRelayManager owner;

   public RelayResultContinuation(CloudRelayManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // Re-entering findClient with this frame resumes at the saved step.
      return this.owner.findClient(this);
   }
}
