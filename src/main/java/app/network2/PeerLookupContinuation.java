/*
 * Carries resume state for the owner service's createBackup with two string slots; invokeSuspend
 * keeps the resumed value, flags label and calls createBackup again with two nulls, false and this
 * object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class PeerLookupContinuation extends ContinuationImpl {
    public String firstText;
    public String secondText;
    public Object response;
    public int label;
    public final MikroTikService owner;

    public PeerLookupContinuation(final MikroTikService owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // The top bit is set and the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createBackup(null, null, false, this);
    }
}
