/*
 * Carries resume state for the owner service's getBackupFiles with one service reference;
 * invokeSuspend stores the resumed value, flags label and calls getBackupFiles again with this
 * object.
 */
package app.network2;

import app.mikrotik.api.MikroTikService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouterDisableContinuation extends ContinuationImpl {
    public MikroTikService service;
    public Object response;
    public int label;
    public final MikroTikService owner;

    public RouterDisableContinuation(final MikroTikService owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Sign bit only, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getBackupFiles(this);
    }
}
