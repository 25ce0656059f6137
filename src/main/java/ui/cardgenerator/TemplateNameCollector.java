/*
 * Collects template names from a flow into HotspotCardViewModel. Each emitted name is stored on
 * the view model, and the UI state's payment flag is recomputed from that name and the current
 * quantity. The update is a compare-and-set retry loop on mutableState, so if another writer
 * changes the state between the read and the write, the loop reads again instead of overwriting
 * that change.
 */
package ui.cardgenerator;

import app.subscription.PlanPolicy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TemplateNameCollector implements FlowCollector {
    public final HotspotCardViewModel viewModel;

    public TemplateNameCollector(HotspotCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String name = (String)value;
        HotspotCardViewModel viewModel = this.viewModel;
        // The name is written to lengthUnit before the loop starts, so it is already set while the
        // state update retries.
        viewModel.lengthUnit = name;
        MutableStateFlow stateFlow = viewModel.mutableState;
        Object current;
        UiState uiState;
        Integer quantity;
        do {
            Object latest;
            current = latest = stateFlow.getValue();
            uiState = (UiState)latest;
            // The quantity is parsed again on every attempt. A non-numeric string yields null,
            // which is replaced by 0, so "abc" is checked as needsPayment(0, name) and "25" as
            // needsPayment(25, name). The needsPayment result is the only argument to copy$default
            // computed here.
            quantity = StringsKt.toIntOrNull(uiState.getQuantity());
        } while (!stateFlow.compareAndSet(current, UiState.copy$default(uiState, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
                null, PlanPolicy.needsPayment(quantity != null ? quantity.intValue() : 0, name), null, null, null, null, null, null, false,
                false, false, false, false, false, false, null, null, null, null, null, null, null, null, false, null,
                null, null, false, null, null, false, null, false, null, null, 0, 0, 0, 0, null, null, null, null,
                false, false, false, false, false, 0, 0.0F, 0.0F, 0, false, 0, 0, false, false, 0, 0.0F, 0.0F, 0.0F,
                0.0F, 0, 0, false, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0, 0, null, 0,
                0, 0, 0, 0, null, 0, 0, null, false, null, false, false, -2097153, -1, -1, 524287)));
        return Unit.INSTANCE;
    }
}
