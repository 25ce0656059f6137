/*
 * Click action that opens an Android TimePickerDialog preset to the stored hour and minute. It
 * uses 24-hour mode when the device's DateFormat setting asks for it, and routes the picked time
 * through TimeSetListener to onTimeSelected.
 */
package app.ui.cardmanagement;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TimePickerAction implements Function0 {

    public final Context context;

    public final int hour;

    public final int minute;

    public final Function1 onTimeSelected;

    public TimePickerAction(Context context, int hour, int minute, Function1 onTimeSelected) {
        this.context = context;
        this.hour = hour;
        this.minute = minute;
        this.onTimeSelected = onTimeSelected;
    }

    @Override
    public final Object invoke() {
        // A new dialog is built and shown on every invocation, so repeated clicks open separate
        // dialogs.
        new TimePickerDialog(this.context, new TimeSetListener(this.onTimeSelected), this.hour, this.minute, DateFormat.is24HourFormat(this.context)).show();
        return Unit.INSTANCE;
    }
}
