/*
 * Saved state for HotspotApi.findUsersByName; invokeSuspend keeps the resume value and re-enters
 * findUsersByName with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HotspotStepContinuation extends ContinuationImpl {
   public String name;
   public Object result;
   public int resultFlags;
   /**
    * Final, so every resume re-enters the same HotspotApi passed to the constructor.
    */
   public final HotspotApi owner;

   public HotspotStepContinuation(HotspotApi owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.findUsersByName(null, this);
   }
}
