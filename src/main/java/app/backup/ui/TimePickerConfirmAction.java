package app.backup.ui;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

/**
 * Confirms the picked time and closes the picker.
 */
public final class TimePickerConfirmAction implements j8.a_2 {
    public final int kind;
    public final j8.c_2 onConfirm;
    public final TimePickerState timeState;
    public final MutableState showPicker;

    public TimePickerConfirmAction(
            final j8.c_2 onConfirm, 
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
        // Both kinds perform identical work.
        switch (this.kind) {
        case 0 -> {
            // Passes minutes since midnight; for example 14:30 gives 14 * 60 + 30 = 870.
            onConfirm.invoke(timeState.getHour() * 60 + timeState.getMinute());
            // The picker is hidden only after the value is handed on.
            showPicker.setValue(false);
        }
        default -> {
            onConfirm.invoke(timeState.getHour() * 60 + timeState.getMinute());
            showPicker.setValue(false);
        }
        };

        return v7.y.a;
    }
}
