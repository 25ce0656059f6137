/*
 * Keeps the suspended state of AccountSyncRepository.syncAccount. J$0 holds a long local and the
 * L$ fields hold objects, including a Mutex, across suspensions. invokeSuspend stores the resume
 * value, sets label's sign bit and re-enters syncAccount with null, null, 0L and this object.
 */
package app.auth;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class TransferContinuation extends ContinuationImpl {
    public long J$0;
    public int label;
    public Object result;
    public final AccountSyncRepository owner;
    public Object L$0;
    public Serializable L$1;
    public String L$2;
    public Mutex L$3;

    public TransferContinuation(AccountSyncRepository accountSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = accountSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAccount(null, null, 0L, this);
    }
}
