/*
 * Turns the captured queue list into CSV text with toCsv. For $id 0 it copies the text to the
 * clipboard and shows a short toast. For any other id it hands the text to the share helper.
 */
package app.ui.queue;

import android.content.Context;
import android.widget.Toast;

import com.galnemex.mikrotik.R;

import java.util.List;

import ui.accesspoints.ClipboardUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QueueCsvAction implements Function0<Unit> {

    public final int $id;
    public final Context context;
    public final List queues;

    public QueueCsvAction(Context context, List queues, int id) {
        this.$id = id;
        this.context = context;
        this.queues = queues;
    }

    @Override
    public Unit invoke() {
        switch ($id) {
            case 0: {
                // The CSV is rebuilt on every invocation from the list captured at construction,
                // so a list replaced afterwards is not seen.
                String csv = QueueComposablesKt.toCsv(queues);
                ClipboardUtils.copyToClipboard(context, "Queues CSV", csv);
                // The toast text comes from a string resource, so it follows the device locale.
                // The share branch shows no toast.
                Toast.makeText(context, context.getString(R.string.copied_toast), Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
            default: {
                String csv = QueueComposablesKt.toCsv(queues);
                ClipboardUtils.shareText(context, "Queues CSV", csv);
                return Unit.INSTANCE;
            }
        }
    }
}
