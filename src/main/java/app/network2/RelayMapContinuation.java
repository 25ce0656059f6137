package app.network2;

import b8.c_2;
import java.util.Iterator;
import java.util.Map;

/**
 * Suspension frame for CloudRelayManager.ensureFirewallRules; iterator, key and map keep the
 * position in the map walk across suspensions.
 */
public final class RelayMapContinuation extends c_2 {
   public Iterator iterator;
   public String key;
   public Object result;
   public int resultFlags;
   public final CloudRelayManager owner;
   public CloudRelayManager source;
   public Map map;

   public RelayMapContinuation(CloudRelayManager owner, c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // Re-entering ensureFirewallRules with this frame resumes at the saved entry rather than
      // restarting the walk.
      return this.owner.ensureFirewallRules(this);
   }
}
