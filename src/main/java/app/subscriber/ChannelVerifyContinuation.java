/*
 * Keeps a suspended SubscriberRepository.processSession alive across steps. It has slots for a
 * Backend2 entry, a Serializable, a name and a spare value, and each resume calls processSession
 * again.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

import diagnostics.Backend2;
import diagnostics.SubscriberRepository;

// Continuation state for SubscriberRepository.processSession.
public final class ChannelVerifyContinuation
        extends ContinuationImpl {
    public SubscriberRepository context;

    public Backend2 entry;

    public Serializable serialized;

    public String name;

    public Object result;

    public int label;

    public final SubscriberRepository repository;

    public Object value;

    public ChannelVerifyContinuation(SubscriberRepository subscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = subscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the step stays readable in the low bits. For example, 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // All three ordinary arguments are null, so the resumed call must take what it needs from
        // this object's fields.
        return this.repository.processSession(null, null, null, this);
    }
}
