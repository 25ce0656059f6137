/*
 * Resume frame for NotifSettingsRepo.cleanScriptEnvironment, holding the repo, a name and a value
 * that must survive between suspension points.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountSaveContinuation extends ContinuationImpl {
    public NotifSettingsRepo repo;
    public String name;
    public Object value;
    public Object result;
    public int label;
    public final NotifSettingsRepo owner;

    public AccountSaveContinuation(NotifSettingsRepo notifSettingsRepo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = notifSettingsRepo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value delivered on resumption is stored first, so the re-entered method can read it
        // from result.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.cleanScriptEnvironment(null, this);
    }
}
