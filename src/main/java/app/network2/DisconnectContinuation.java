/*
 * Saved state for a suspended SubscriberRepository.disconnect call. Resuming puts the delivered
 * value into result and re-enters disconnect with this object; cachedOwner is a slot for keeping a
 * repository reference across the suspension.
 */
package app.network2;

import diagnostics.SubscriberRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DisconnectContinuation extends ContinuationImpl {
    public SubscriberRepository cachedOwner;
    public Object result;
    public int state;
    public final SubscriberRepository owner;

    public DisconnectContinuation(SubscriberRepository subscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = subscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // disconnect takes no other argument, so everything it needs on resume comes from this
        // object's fields.
        return this.owner.disconnect(this);
    }
}
