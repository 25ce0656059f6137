/*
 * Resume frame for NotifSettingsRepo.sendTestMessage, storing its two string locals; it keeps no
 * repo field and reaches the repository through owner.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountReadContinuation extends ContinuationImpl {
    public String first;
    public String second;
    public Object result;
    public int label;
    public final NotifSettingsRepo owner;

    public AccountReadContinuation(NotifSettingsRepo notifSettingsRepo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = notifSettingsRepo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the label before re-entry keeps the saved step intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendTestMessage(null, null, this);
    }
}
