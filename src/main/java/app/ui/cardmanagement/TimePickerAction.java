package app.ui.cardmanagement;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import composelambda.NodeFactory;
import composelambda.ValueCallback;

import core.Unit;

/**
 * Opens a time picker starting at hour and minute, in the device's 12 or 24 hour clock setting.
 */
public final class TimePickerAction implements NodeFactory {

    public final Context context;

    public final int hour;

    public final int minute;

    public final ValueCallback onTimeSelected;

    public TimePickerAction(Context context, int hour, int minute, ValueCallback onTimeSelected) {
        this.context = context;
        this.hour = hour;
        this.minute = minute;
        this.onTimeSelected = onTimeSelected;
    }

    @Override
    public final Object invoke() {
        // The result goes to onTimeSelected through TimeSetListener, already formatted as
        // HH:mm:00.
        new TimePickerDialog(this.context, new TimeSetListener(this.onTimeSelected), this.hour, this.minute, DateFormat.is24HourFormat(this.context)).show();
        return Unit.INSTANCE;
    }
}
