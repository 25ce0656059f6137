/*
 * Collects each text value from a flow, stores it as the view model's last input and recomputes
 * the UI state's free-limit flag from the current quantity and that text through the plan policy,
 * writing the result with a compare-and-set loop on the shared state flow.
 */
package ui.cardgenerator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.subscription.PlanPolicy;
import kotlin.text.StringsKt;

public final class CardEditorNameCollector implements FlowCollector {
    public final CardGenViewModel $viewModel;

    public CardEditorNameCollector(CardGenViewModel this_$receiver) {
        this.$viewModel = this_$receiver;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String text = (String) obj;
        CardGenViewModel cardGenViewModel = this.$viewModel;
        // Set once before the loop, so a retried compare-and-set does not write it again.
        cardGenViewModel.lastInput = text;
        // Retry until the new state is stored without a concurrent update in between.
        while (true) {
            MutableStateFlow mutableStateFlow = cardGenViewModel.stateFlow;
            Object value = mutableStateFlow.getValue();
            UiState uiState = (UiState) value;
            // A quantity that is not a valid integer, such as "" or "abc", becomes null and is
            // treated as 0 below.
            Integer quantity = StringsKt.toIntOrNull(uiState.getQuantity());
            // Only the payment flag is replaced.
            if (mutableStateFlow.compareAndSet(value,
                    uiState.withFreeLimitFlag(PlanPolicy.INSTANCE.needsPayment(quantity != null ? quantity.intValue() : 0, text)))) {
                return Unit.INSTANCE;
            }
        }
    }
}
