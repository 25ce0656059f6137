/*
 * Saved state for VlanManager.checkVlanRequest: invokeSuspend stores the resume value in result
 * and calls checkVlanRequest with a null and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class VlanListContinuation extends ContinuationImpl {
   /**
    * count, config, source and the six list fields are not written in this class; they are slots
    * for the owner across a suspension.
    */
   public int count;
   public Object result;
   public int resultFlags;
   public final VlanManager owner;
   public VlanManager source;
   public BulkVlanConfig config;
   public List firstList;
   public List secondList;
   public List thirdList;
   public List fifthList;
   public List fourthList;
   public List sixthList;

   public VlanListContinuation(VlanManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.checkVlanRequest(null, this);
   }
}
