/*
 * Exports a list of devices as CSV text built by AccessPointsScreenKt.buildDeviceCsv. Action 0
 * copies the text to the clipboard, and any other value sends it through the system share sheet.
 * Both paths end by writing false to the shared state through writeFlag.
 */
package ui.accesspoints;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CsvExportAction implements Function0 {
    public final int action;
    public final Context context;
    public final ArrayList devices;
    public final MutableState state;

    public CsvExportAction(Context context2, ArrayList arrayList, MutableState mutableState, int i) {
        this.action = i;
        this.context = context2;
        this.devices = arrayList;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        ArrayList arrayList = this.devices;
        Context context2 = this.context;
        // The CSV is rebuilt from devices on every invocation, so it reflects the list's contents
        // at the moment of the click.
        switch (i) {
            case 0:
                ArrayList arrayList2 = arrayList;
                AccessPointsScreenKt.copyToClipboard(context2, AccessPointsScreenKt.buildDeviceCsv(arrayList2), "Access Points CSV");
                AccessPointsScreenKt.writeFlag(mutableState, false);
                return unit;
            default:
                // ACTION_SEND with type text/csv; the CSV travels as plain text in EXTRA_TEXT, not
                // as an attached file.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/csv");
                intent.putExtra("android.intent.extra.SUBJECT", "Access Points CSV");
                ArrayList arrayList3 = arrayList;
                intent.putExtra("android.intent.extra.TEXT", AccessPointsScreenKt.buildDeviceCsv(arrayList3));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when the context
                // that starts the activity may not be an Activity; it is set on both the inner
                // intent and the chooser.
                intent.addFlags(268435456);
                try {
                    Intent createChooser = Intent.createChooser(intent, "Access Points CSV");
                    createChooser.addFlags(268435456);
                    context2.startActivity(createChooser);
                } catch (Throwable th) {
                    Failures.capture(th);
                }
                AccessPointsScreenKt.writeFlag(mutableState, false);
                return unit;
        }
    }
}
