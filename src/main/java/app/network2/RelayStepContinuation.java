/*
 * Saved state for CloudRelayManager.configureClient; each resume keeps its value in result and
 * calls configureClient with three nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelayStepContinuation extends ContinuationImpl {
   /**
    * The three text fields and source are not written here; they are slots for the owner to keep
    * values across a suspension.
    */
   public String firstText;
   public String secondText;
   public String thirdText;
   public Object result;
   public int resultFlags;
   public final CloudRelayManager owner;
   public CloudRelayManager source;

   public RelayStepContinuation(CloudRelayManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.configureClient(null, null, null, this);
   }
}
