package app.network2;

import b8.c_2;
import java.util.LinkedHashMap;

/**
 * Suspension frame for NotifSettingsRepo.loadEventStates; values holds the map being filled in,
 * preserving insertion order across suspensions.
 */
public final class MapStepContinuation extends c_2 {
   public Object result;
   public int resultFlags;
   public final NotifSettingsRepo owner;
   public Object firstValue;
   public LinkedHashMap values;

   public MapStepContinuation(NotifSettingsRepo owner, c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // Re-entering loadEventStates with this frame continues building the saved map.
      return this.owner.loadEventStates(this);
   }
}
