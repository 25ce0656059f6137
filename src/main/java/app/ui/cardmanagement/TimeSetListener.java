/*
 * Turns a time picked in a TimePickerDialog into an "HH:mm:ss" string for onTimeSelected, always
 * with zero seconds and with Locale.US digits. Example: hourOfDay 7 and minute 5 give "07:05:00".
 */
package app.ui.cardmanagement;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final Function1 onTimeSelected;

    public TimeSetListener(Function1 onTimeSelected) {
        this.onTimeSelected = onTimeSelected;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        this.onTimeSelected.invoke(String.format(Locale.US, "%02d:%02d:00", Arrays.copyOf(new Object[]{Integer.valueOf(hourOfDay), Integer.valueOf(minute)}, 2)));
    }
}
