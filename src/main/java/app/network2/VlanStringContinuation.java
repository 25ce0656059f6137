/*
 * Saved state for VlanManager.removeVlan: invokeSuspend records the resume value and calls
 * removeVlan with two nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class VlanStringContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final VlanManager owner;
   public VlanManager source;
   /**
    * text, the two values and the four lists are not assigned here; they are slots the owner may
    * fill before suspending and read after.
    */
   public String text;
   public Object firstValue;
   public Object secondValue;
   public List firstList;
   public List thirdList;
   public List secondList;
   public List fourthList;

   public VlanStringContinuation(VlanManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.removeVlan(null, null, this);
   }
}
