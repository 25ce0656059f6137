package app.ui.customers;

import com.galnemex.mikrotik.data.db.LedgerEntryType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Class ApplyEntryContinuation represents continuation to 'applyEntry'
 */
public final class ApplyEntryContinuation extends ContinuationImpl {
    /**
     * These fields keep applyEntry's locals alive across suspension points, so the call can pick
     * up where it stopped.
     */
    public CustomerViewModel viewModel;
    public LedgerEntryType entryType;
    public String amount;
    public String note;
    public String reference;
    public String period;
    public String details;
    public long customerId;
    public Object result;
    public int label;
    public final CustomerViewModel owner;

    /**
     * Constructs a new ApplyEntryContinuation with the given owner.
     *
     * @param owner The ViewModel holding the invoked suspending function.
     * @param completion The continuation to resume once the coroutine completes.
     */
    public ApplyEntryContinuation(final CustomerViewModel owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resume, so applyEntry reuses this frame and
        // ignores the placeholder arguments.
        this.label = this.label | Integer.MIN_VALUE;
        return CustomerViewModel.applyEntry(this.owner, 0L, null, null, null, null, null, null, this);
    }
}
