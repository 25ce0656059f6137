/*
 * Saved state for MikroTikService.getNatRules: invokeSuspend stores the resume value and calls
 * getNatRules with this object, its only argument.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class PairStepContinuation extends ContinuationImpl {
   public Object result;
   /**
    * Only the sign bit is ORed in here; the remaining bits are left as the owner's state machine
    * set them.
    */
   public int resultFlags;
   public final MikroTikService owner;
   public MikroTikService source;

   public PairStepContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.getNatRules(this);
   }
}
