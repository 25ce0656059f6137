/*
 * Saved state for UserManager.tryPathsWithParams: each resume keeps its value in result and calls
 * that method with two nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Map;

public final class UserMapContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final UserManager owner;
   public UserManager source;
   /**
    * The two indexes, names, map and source are not written in this class; they are slots for the
    * owner across a suspension.
    */
   public int secondIndex;
   public int firstIndex;
   public String[] names;
   public Map map;

   public UserMapContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.tryPathsWithParams(null, null, this);
   }
}
