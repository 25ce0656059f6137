/*
 * One Function0 class serves several unrelated click handlers, chosen by variant. Each handler
 * casts receiver and argument to the types its branch expects, so a caller must pair the variant
 * with matching objects or the cast throws ClassCastException. Every branch returns Unit.
 */
package app.ui.pdf;

import androidx.compose.runtime.MutableState;

import java.io.File;

import app.ui.customers.LedgerFilter;
import app.ui.customers.CustomerAccountRow;
import app.network2.SimpleQueue;
import app.ui.queue.QueueViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {

    public final Object receiver;
    public final Object argument;
    public final int variant;

    public CallbackAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        Object x = this.argument;
        int i = this.variant;
        Object x2 = this.receiver;
        // Case 0 stores the File receiver into the MutableState argument. Cases 1 and 2 feed the
        // Function1 receiver a LedgerFilter or a row's customer. Any other variant value,
        // including negatives, falls to the queue branch.
        switch (i) {
            case 0:
                ((MutableState) x).setValue((File) x2);
                return Unit.INSTANCE;
            case 1:
                Function1 valueCallback = (Function1) x2;
                LedgerFilter channel = (LedgerFilter) x;
                valueCallback.invoke(channel);
                return Unit.INSTANCE;
            case 2:
                Function1 valueCallback2 = (Function1) x2;
                valueCallback2.invoke(((CustomerAccountRow) x).getCustomer());
                return Unit.INSTANCE;
            default:
                String str = ((SimpleQueue) x2).getId();
                // A queue with a null id is ignored, so toggleSelection only ever receives a
                // non-null id.
                if (str != null) {
                    ((QueueViewModel) x).toggleSelection(str);
                }
                return Unit.INSTANCE;
        }
    }
}
