/*
 * Saved state for CloudRelayManager.ensureFirewallRules: invokeSuspend records the resume value
 * and calls that method again with this object, its only argument.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.Map;

public final class RelayMapContinuation extends ContinuationImpl {
   /**
    * iterator, key, map and source are not set in this class; they are slots the owner may use
    * across a suspension.
    */
   public Iterator iterator;
   public String key;
   public Object result;
   public int resultFlags;
   public final CloudRelayManager owner;
   public CloudRelayManager source;
   public Map map;

   public RelayMapContinuation(CloudRelayManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.ensureFirewallRules(this);
   }
}
