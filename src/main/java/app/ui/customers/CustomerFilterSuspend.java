/*
 * Picks out the data belonging to the customer selected in the ui state. Mode 0 scans a list of
 * CustomerProfile and returns the profile whose id matches the selected customer id. Any other
 * mode returns the CustomerLedgerEntry items whose customer id matches. invoke takes the list, the
 * CustomerUiState and a continuation, builds a fresh instance for the same kind of lookup, and
 * runs that instance's body at once. The body never suspends, so the caller gets the result
 * straight back from invoke.
 */
package app.ui.customers;

import com.galnemex.mikrotik.data.db.CustomerLedgerEntry;
import com.galnemex.mikrotik.data.db.CustomerProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Resolves the selected customer (mode 0) or the selected customer's ledger entries (any other
 * mode) from the given items and ui state.
 */
public final class CustomerFilterSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the fresh instance before invokeSuspend runs. It holds profiles in mode 0
     * and ledger entries otherwise; an element of the wrong type fails with ClassCastException
     * inside the loop.
     */
    public List items;
    public CustomerUiState filter;
    /**
     * Fixed at construction. 0 selects the profile lookup, and every other value selects the
     * ledger filter.
     */
    public final int mode;

    /**
     * Constructs a new CustomerFilterSuspend.
     *
     * @param arity The number of lambda parameters 'invoke' takes.
     * @param mode Which lookup this lambda performs.
     * @param completion The continuation to resume once the coroutine completes.
     */
    public CustomerFilterSuspend(final int arity, final int mode, final Continuation completion) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object items, final Object uiState, final Object continuation) {
        int mode = this.mode;
        List list = (List) items;
        CustomerUiState state = (CustomerUiState) uiState;
        Continuation completion = (Continuation) continuation;
        // Any mode other than 0 is stored as 1 on the new instance, which still falls into the
        // default branch of invokeSuspend.
        switch (mode) {
            case 0:
                {
                    CustomerFilterSuspend lambda = new CustomerFilterSuspend(3, 0, completion);
                    lambda.items = list;
                    lambda.filter = state;
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    CustomerFilterSuspend lambda = new CustomerFilterSuspend(3, 1, completion);
                    lambda.items = list;
                    lambda.filter = state;
                    return lambda.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (mode) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows the failure carried by result, if there is one, before any work is
                    // done.
                    ResultKt.throwOnFailure(result);
                    Iterable items = this.items;
                    CustomerUiState filter = this.filter;
                    Iterator iterator = items.iterator();
                    Object customer;
                    while (iterator.hasNext()) {
                        customer = iterator.next();
                        long id = ((CustomerProfile) customer).getId();
                        // The selected id is read again for every element. When it is null no
                        // profile matches and the loop runs to the end, so both an empty list and
                        // no selection return null. Example: profiles with ids 4, 7 and 9 and
                        // selection 7 return the second profile without looking at the third.
                        Long selectedId = filter.getSelectedCustomerId();
                        if (selectedId != null && id == selectedId.longValue()) {
                            return customer;
                        }
                    }
                    customer = null;
                    return customer;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    Iterable items = this.items;
                    CustomerUiState filter = this.filter;
                    ArrayList entries = new ArrayList<>();
                    for (Object entry : items) {
                        long customerId = ((CustomerLedgerEntry) entry).getCustomerId();
                        Long selectedId = filter.getSelectedCustomerId();
                        // Matching entries keep their list order. With selection 7 and entry
                        // customer ids 7, 3 and 7, the result holds the first and third entries.
                        // With no selection the result is an empty list rather than null.
                        if (selectedId == null || customerId != selectedId.longValue()) {
                            continue;
                        }
                        entries.add(entry);
                    }
                    return entries;
                }
        }
    }
}
