package ui.cardgenerator;

import app.subscription.PlanPolicy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Stores each emitted plan tier on the view model and refreshes the free-limit flag derived from
 * it.
 */
public final class CardNameCollector implements FlowCollector {

    /**
     * The collector writes straight into the view model's fields and state flow.
     */
    public final CardGeneratorViewModel state;

    public CardNameCollector(CardGeneratorViewModel vm) {
        this.state = vm;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        String name = (String) value;
        // The plan is set before the state update, so code reading the state after this emit also
        // sees the new plan.
        state.setCurrentPlan(name);
        updatePaidOption(name);
        return Unit.INSTANCE;
    }

    /**
     * Recomputes whether payment is needed from the current quantity text and the given plan.
     */
    private final void updatePaidOption(String cardName) {
        Object stateObj;
        int count;
        boolean needsPay;
        MutableStateFlow flow = state.state;
        // Compare-and-set loop: if another writer changes the state in between, the quantity is
        // read again and the check recomputed, so no update is lost.
        do {
            stateObj = flow.getValue();
            CardPrintUiState it = (CardPrintUiState) stateObj;
            Integer quantity = StringsKt.toIntOrNull(it.getQuantity());
            // Quantity text that is empty or not a number counts as 0.
            count = quantity != null ? quantity : 0;
            needsPay = PlanPolicy.INSTANCE.needsPayment(count, cardName);
        } while (!flow.compareAndSet(stateObj, ((CardPrintUiState) stateObj).withFreeLimitFlag(needsPay)));
    }
}
