/*
 * Keeps the paused state of RouterStore.addOrUpdateRouter and re-enters that method with itself as
 * continuation when resumed.
 */
package app.settings2;

import com.galnemex.mikrotik.data.model.MikroTikCredentials;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CredentialsSuspendContinuation extends ContinuationImpl {
    /**
     * This class never writes credentials, name or service, so any reader depends on whoever
     * filled them before the pause.
     */
    public MikroTikCredentials credentials;
    public String name;
    public Object result;
    public RouterStore service;
    public int label;
    public final RouterStore owner;

    public CredentialsSuspendContinuation(RouterStore routerStore, ContinuationImpl completion) {
        super(completion);
        this.owner = routerStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The return value of addOrUpdateRouter passes straight back, suspension marker included.
        return this.owner.addOrUpdateRouter(null, null, this);
    }
}
