/*
 * Saved state for HotspotRepository.runAction: invokeSuspend stores the resume value and calls the
 * static runAction with the owner, three nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.backup.DeviceActionLambda;

public final class RepositoryActionContinuation extends ContinuationImpl {
   /**
    * request, name, profile and firstValue are not written here; they are slots for the owner to
    * keep across a suspension.
    */
   public DeviceActionLambda request;
   public String name;
   public Object result;
   public int resultFlags;
   public final HotspotRepository owner;
   public ConnectionMode profile;
   public Object firstValue;

   public RepositoryActionContinuation(HotspotRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return HotspotRepository.runAction(this.owner, null, null, null, this);
   }
}
