/*
 * Saved state for NotifSettingsRepo.removeByComment; invokeSuspend records the resume value and
 * calls removeByComment with two nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsCommentContinuation extends ContinuationImpl {
   /**
    * text, source and firstValue are not assigned in this class; they are slots for the owner to
    * keep across a suspension.
    */
   public String text;
   public Object result;
   public int resultFlags;
   public final NotifSettingsRepo owner;
   public NotifSettingsRepo source;
   public Object firstValue;

   public SettingsCommentContinuation(NotifSettingsRepo owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.removeByComment(null, null, this);
   }
}
