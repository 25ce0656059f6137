/*
 * Saved state for HotspotRepository.sendRequest: each resume stores its value and calls the static
 * sendRequest with the owner, three nulls and this object, so that method goes on from where it
 * suspended.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Map;

public final class RepositoryRequestContinuation extends ContinuationImpl {
   /**
    * None of these fields is assigned in this class; they are slots the owner may fill before
    * suspending and read after.
    */
   public long timestamp;
   public String label;
   public String text;
   public Object result;
   public int resultFlags;
   public final HotspotRepository owner;
   public Object firstValue;
   public Map map;
   public Object secondValue;
   public Object thirdValue;
   public Object fourthValue;

   public RepositoryRequestContinuation(HotspotRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return HotspotRepository.sendRequest(this.owner, null, null, null, this);
   }
}
