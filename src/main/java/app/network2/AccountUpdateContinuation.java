/*
 * Resume frame for NotifSettingsRepo.setDisabledByComment, saving the same repo, two strings and
 * flag as the by-name frame.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountUpdateContinuation extends ContinuationImpl {
    public NotifSettingsRepo repo;
    public String first;
    public String second;
    public boolean flag;
    public Object result;
    public int label;
    public final NotifSettingsRepo owner;

    public AccountUpdateContinuation(NotifSettingsRepo notifSettingsRepo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = notifSettingsRepo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters setDisabledByComment with this frame as its continuation; the other arguments
        // are fixed null and false values.
        return this.owner.setDisabledByComment(null, null, false, this);
    }
}
