/*
 * Saved state for a suspended SubscriberRepository.loginWithRetry call, keeping the credentials
 * and the forceRefresh flag so a retried login can reuse them after a suspension.
 */
package app.network2;

import com.galnemex.mikrotik.data.model.MikroTikCredentials;
import diagnostics.SubscriberRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginWithRetryContinuation extends ContinuationImpl {
    public SubscriberRepository cachedOwner;
    public MikroTikCredentials credentials;
    public boolean forceRefresh;
    public Object result;
    public int state;
    public final SubscriberRepository owner;

    public LoginWithRetryContinuation(SubscriberRepository subscriberRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = subscriberRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Null credentials and false are placeholders; the resumed call has only the stored
        // credentials and forceRefresh fields to go on.
        return this.owner.loginWithRetry(null, false, this);
    }
}
