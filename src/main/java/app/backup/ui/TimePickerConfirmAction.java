/*
 * Confirms a time picker. It converts the picker's hour and minute to minutes since midnight,
 * hands that number to onConfirm, then closes the picker by setting showPicker to false. Both
 * kinds run identical code.
 */
package app.backup.ui;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimePickerConfirmAction implements Function0 {
    public final int kind;
    public final Function1 onConfirm;
    public final TimePickerState timeState;
    public final MutableState showPicker;

    public TimePickerConfirmAction(
            final Function1 onConfirm, 
            final TimePickerState timeState, 
            final MutableState showPicker, 
            final int kind
    ) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.timeState = timeState;
        this.showPicker = showPicker;
    }

    @Override
    public final Object invoke(){
        switch (this.kind) {
        case 0 -> {
            // Example: 14:30 gives 14 * 60 + 30 = 870, which onConfirm receives as a boxed Integer
            // before the picker is hidden.
            onConfirm.invoke(timeState.getHour() * 60 + timeState.getMinute());
            showPicker.setValue(false);
        }
        default -> {
            onConfirm.invoke(timeState.getHour() * 60 + timeState.getMinute());
            showPicker.setValue(false);
        }
        };

        return Unit.INSTANCE;
    }
}
