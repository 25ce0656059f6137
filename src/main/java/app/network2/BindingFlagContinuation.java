/*
 * Saved state for MikrotikBindingService.removeRouteSchedulers: invokeSuspend keeps the resume
 * value in result and calls that method again with this object, so it carries on from where it
 * suspended.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindingFlagContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final MikrotikBindingService owner;
   public MikrotikBindingService source;
   public Object firstValue;

   public BindingFlagContinuation(MikrotikBindingService owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.removeRouteSchedulers(null, this);
   }
}
