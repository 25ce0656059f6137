/*
 * Resume frame for CloudRelayManager.removeFirewallRules, saving the manager, an outer and an
 * inner iterator and a name, so a nested loop can continue after suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class TrafficReadContinuation extends ContinuationImpl {
    public CloudRelayManager manager;
    public Iterator iterator;
    public String name;
    public Iterator innerIterator;
    public Object result;
    public int label;
    public final CloudRelayManager owner;

    public TrafficReadContinuation(CloudRelayManager cloudRelayManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cloudRelayManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the saved iterator positions are reused.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeFirewallRules(this);
    }
}
