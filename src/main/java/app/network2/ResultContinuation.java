/*
 * Saved state for MikroTikService.testTelegram; invokeSuspend records the resume value and
 * re-enters testTelegram with two nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class ResultContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   /**
    * Final, so each resume calls back the same MikroTikService passed to the constructor.
    */
   public final MikroTikService owner;

   public ResultContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.testTelegram(null, null, this);
   }
}
