package app.network2;

import b8.c_2;
import app.mikrotik.api.MikroTikService;

/**
 * Suspension frame for MikroTikService.testTelegram; holds the resumed result and the flag word
 * that the owner method reads to tell a resume from a fresh call.
 */
public final class ResultContinuation extends c_2 {
   public Object result;
   public int resultFlags;
   public final MikroTikService owner;

   public ResultContinuation(MikroTikService owner, c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // Arguments are passed as null because a resumed call takes its state from this frame, not
      // from the parameters.
      return this.owner.testTelegram(null, null, this);
   }
}
