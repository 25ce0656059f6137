/*
 * Saved state for NotifSettingsRepo.loadEventStates: each resume keeps its value in result and
 * calls loadEventStates with this object, the method's sole argument.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.LinkedHashMap;

public final class MapStepContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final NotifSettingsRepo owner;
   public Object firstValue;
   /**
    * Not set in this class; a map slot the owner may use to carry entries across a suspension.
    */
   public LinkedHashMap values;

   public MapStepContinuation(NotifSettingsRepo owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.loadEventStates(this);
   }
}
