/*
 * Saved state for HotspotApi.removeUserById; invokeSuspend stores the value it resumes with and
 * calls removeUserById again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HotspotValueContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final HotspotApi owner;
   /**
    * source and firstValue are not written here; they are slots for the owner to keep values
    * across a suspension.
    */
   public HotspotApi source;
   public Object firstValue;

   public HotspotValueContinuation(HotspotApi owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.removeUserById(null, this);
   }
}
