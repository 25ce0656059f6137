/*
 * Resume frame for NotifSettingsRepo.setDisabledByName, keeping its repo, two strings and flag
 * across suspension so the method can continue from its saved label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountDeleteContinuation extends ContinuationImpl {
    public NotifSettingsRepo repo;
    public String first;
    public String second;
    public boolean flag;
    public Object result;
    public int label;
    public final NotifSettingsRepo owner;

    public AccountDeleteContinuation(NotifSettingsRepo notifSettingsRepo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = notifSettingsRepo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells setDisabledByName that this is a resumption, not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setDisabledByName(null, null, false, this);
    }
}
