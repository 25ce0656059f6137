/*
 * Holds small actions on a NotificationCenterViewModel's state flows, chosen by variant. Variants
 * 0 and 1 each add one to unreadCount. Variant 2 clears messageState and then filterState, variant
 * 3 clears only messageState, and every other variant clears only filterState. Each update reads
 * the current value and retries compareAndSet until no other writer has changed the flow in
 * between.
 */
package app.ui.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowIncrementAction implements Function0 {
    public final int variant;
    public final NotificationCenterViewModel viewModel;

    public FlowIncrementAction(NotificationCenterViewModel notificationCenterViewModel, int variant) {
        this.variant = variant;
        this.viewModel = notificationCenterViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Read as a Number and written back as a Long. For example, 4 becomes 5. A
                // concurrent change between the read and the write makes compareAndSet fail, and
                // the loop reads again.
                MutableStateFlow mutableStateFlow = this.viewModel.unreadCount;
                Object value;
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, Long.valueOf(((Number) value).longValue() + 1)));
                return Unit.INSTANCE;
            case 1:
                // Same increment as variant 0.
                MutableStateFlow mutableStateFlow2 = this.viewModel.unreadCount;
                Object value2;
                do {
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, Long.valueOf(((Number) value2).longValue() + 1)));
                return Unit.INSTANCE;
            case 2:
                NotificationCenterViewModel notificationCenterViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow3 = notificationCenterViewModel.messageState;
                Object value3;
                do {
                    value3 = mutableStateFlow3.getValue();
                } while (!mutableStateFlow3.compareAndSet(value3, null));
                // Cleared after messageState, so a collector of both can see messageState null
                // while filterState still holds its old value.
                MutableStateFlow mutableStateFlow4 = notificationCenterViewModel.filterState;
                Object value4;
                do {
                    value4 = mutableStateFlow4.getValue();
                } while (!mutableStateFlow4.compareAndSet(value4, null));
                return Unit.INSTANCE;
            case 3:
                MutableStateFlow mutableStateFlow5 = this.viewModel.messageState;
                Object value5;
                do {
                    value5 = mutableStateFlow5.getValue();
                } while (!mutableStateFlow5.compareAndSet(value5, null));
                return Unit.INSTANCE;
            default:
                MutableStateFlow mutableStateFlow6 = this.viewModel.filterState;
                Object value6;
                do {
                    value6 = mutableStateFlow6.getValue();
                } while (!mutableStateFlow6.compareAndSet(value6, null));
                return Unit.INSTANCE;
        }
    }
}
