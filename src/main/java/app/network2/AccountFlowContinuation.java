/*
 * Resume frame for NotifSettingsRepo.removeCustomNotification; the repo and name fields hold that
 * call's locals while it is suspended.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountFlowContinuation extends ContinuationImpl {
    public NotifSettingsRepo repo;
    public String name;
    public Object result;
    public int label;
    public final NotifSettingsRepo owner;

    public AccountFlowContinuation(NotifSettingsRepo notifSettingsRepo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = notifSettingsRepo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters removeCustomNotification with this frame and returns either its result or its
        // suspension marker to the caller.
        return this.owner.removeCustomNotification(null, this);
    }
}
