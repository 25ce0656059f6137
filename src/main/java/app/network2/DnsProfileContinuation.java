/*
 * Saved state for UserManagerClient.getFilteredSessions: each resume records its value in result
 * and calls that method again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DnsProfileContinuation extends ContinuationImpl {
   /**
    * The three name fields are not set in this class; they are kept for the owner across a
    * suspension.
    */
   public String firstName;
   public String secondName;
   public String thirdName;
   public Object result;
   public int resultFlags;
   public final UserManagerClient owner;

   public DnsProfileContinuation(UserManagerClient owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.getFilteredSessions(null, null, null, this);
   }
}
