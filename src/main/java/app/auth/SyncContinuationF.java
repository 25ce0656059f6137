/*
 * Keeps the suspended state of AccountSyncRepository.fetchSyncState. label tracks the resume
 * point, result holds the resume value, and the L$ fields, one of them a Mutex, keep locals across
 * suspensions. invokeSuspend re-enters fetchSyncState with null arguments and this object.
 */
package app.auth;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SyncContinuationF extends ContinuationImpl {
    public int label;
    public Object result;
    public final AccountSyncRepository owner;
    public Object L$0;
    public Serializable L$1;
    public String L$2;
    public Mutex L$3;

    public SyncContinuationF(AccountSyncRepository accountSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = accountSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSyncState(null, null, this);
    }
}
