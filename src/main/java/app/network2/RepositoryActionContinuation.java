package app.network2;

import b8.c_2;
import app.backup.DeviceActionLambda;

/**
 * Suspension frame for the static HotspotRepository.runAction; it keeps the request lambda, name
 * and profile alive across suspensions.
 */
public final class RepositoryActionContinuation extends c_2 {
   public DeviceActionLambda request;
   public String name;
   public Object result;
   public int resultFlags;
   public final HotspotRepository owner;
   public ConnectionMode profile;
   public Object firstValue;

   public RepositoryActionContinuation(HotspotRepository owner, c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // The owner is passed explicitly because the method is static. The nulls are ignored on
      // resume.
      return HotspotRepository.runAction(this.owner, null, null, null, this);
   }
}
