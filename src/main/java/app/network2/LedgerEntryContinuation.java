/*
 * Carries resume state for CustomerRepository.recordLedgerEntry, with an object, a string and a
 * CustomerLedgerEntry slot; invokeSuspend saves the resumed value, flags label and reenters
 * recordLedgerEntry with null and this object.
 */
package app.network2;

import com.galnemex.mikrotik.data.db.CustomerLedgerEntry;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LedgerEntryContinuation extends ContinuationImpl {
    public Object value;
    public String text;
    public CustomerLedgerEntry entry;
    public Object response;
    public int label;
    public final CustomerRepository owner;

    public LedgerEntryContinuation(final CustomerRepository owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // After the OR, a label of 2 reads 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.recordLedgerEntry(null, this);
    }
}
