/*
 * Saved state for CloudRelayManager.removeClient; invokeSuspend records the resume value and
 * re-enters removeClient with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelayValueContinuation extends ContinuationImpl {
   public Object result;
   /**
    * Only its sign bit is set here; the rest stays as the owner left it.
    */
   public int resultFlags;
   public final CloudRelayManager owner;
   public CloudRelayManager source;

   public RelayValueContinuation(CloudRelayManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.removeClient(this);
   }
}
