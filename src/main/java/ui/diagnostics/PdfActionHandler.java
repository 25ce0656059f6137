/*
 * Runs one of two actions on a report link when invoked, chosen by the action code given at
 * construction. Code 0 sends the link as plain text through a share chooser, then hides the
 * related UI by setting the shared state to null. Any other code hides the UI first, then parses
 * the link and, if it is a usable URI, asks a chooser to open it as a PDF with read permission,
 * showing a short toast if that launch throws.
 */
package ui.diagnostics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.R;

import kotlin.Result;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import ui.accesspoints.CoroutineUtils;

public final class PdfActionHandler implements Function0 {
    /**
     * 0 selects sharing; every other value selects opening as a PDF.
     */
    public final int action;
    public final Context context;
    public final String pdfUrl;
    public final MutableState visibilityState;

    public PdfActionHandler(Context context, String str, MutableState mutableState, int i) {
        this.action = i;
        this.context = context;
        this.pdfUrl = str;
        this.visibilityState = mutableState;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        switch (this.action) {
            case 0:
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", this.pdfUrl);
                context.startActivity(Intent.createChooser(intent, "مشاركة التقرير المنقح"));
                // The state is cleared only after the chooser starts, so if startActivity throws
                // here the UI stays visible.
                this.visibilityState.setValue((Object) null);
                return Unit.INSTANCE;
            default:
                String str = this.pdfUrl;
                // Cleared before parsing, so the UI is hidden even when the link is blank or
                // cannot be parsed.
                this.visibilityState.setValue((Object) null);
                Object parse;
                try {
                    parse = Uri.parse(str);
                } catch (Throwable e) {
                    // A throwing parse becomes a Result failure, which the next check turns into
                    // null, so both paths end in the early return below.
                    parse = CoroutineUtils.createFailure(e);
                }
                if (parse instanceof Result.Failure) {
                    parse = null;
                }
                Uri uri = (Uri) parse;
                // A blank link returns early even though Uri.parse may accept it, so no chooser
                // ever opens for an empty address.
                if (uri == null || StringsKt.isBlank(str)) {
                    return Unit.INSTANCE;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setDataAndType(uri, "application/pdf");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the chosen app read a content
                // URI it does not own.
                intent2.addFlags(1);
                try {
                    context.startActivity(Intent.createChooser(intent2, CoroutineUtils.getLocalizedString(context, R.string.pdf_open_another_app)));
                    return Unit.INSTANCE;
                } catch (RuntimeException unused) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, CoroutineUtils.getLocalizedString(context, R.string.pdf_external_app_unavailable), 0).show();
                    return Unit.INSTANCE;
                }
        }
    }
}
