/*
 * Saved state for NotifSettingsRepo.removeByName: each resume stores its value in result and
 * re-enters removeByName with two nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsNameContinuation extends ContinuationImpl {
   public String text;
   /**
    * Holds the latest resume value; it is written before the owner is called so the owner can read
    * it on re-entry.
    */
   public Object result;
   public int resultFlags;
   public final NotifSettingsRepo owner;
   public NotifSettingsRepo source;
   public Object firstValue;

   public SettingsNameContinuation(NotifSettingsRepo owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.removeByName(null, null, this);
   }
}
