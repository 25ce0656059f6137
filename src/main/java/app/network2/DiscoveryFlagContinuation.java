/*
 * Saved state for DiscoveryUseCase.discover; invokeSuspend stores the resume value in result and
 * calls discover again with this object as the continuation.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DiscoveryFlagContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final DiscoveryUseCase owner;
   public DiscoveryUseCase source;
   /**
    * profile, text and flag are never assigned here; they are slots for the owner to fill before a
    * suspension.
    */
   public PhoneReport profile;
   public String text;
   public boolean flag;

   public DiscoveryFlagContinuation(DiscoveryUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.discover(null, null, false, this);
   }
}
