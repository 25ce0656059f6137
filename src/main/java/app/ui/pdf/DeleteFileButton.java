/*
 * Draws the red delete button for one archived PDF file. Its click handler is a
 * CardSectionComposables built from the context, the four MutableState fields, the file, its name,
 * the renderer and the notification queue. That handler is cached in the composition, so the same
 * instance survives recompositions until one of its keyed inputs changes.
 */
package app.ui.pdf;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.io.File;

import app.ui.common.NotificationQueue;
import app.export.CardPdfRenderer;
import app.navigation.UiHelpers;
import registration.CardSectionComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

public final class DeleteFileButton implements Function2 {

    public final File file;
    public final CardPdfRenderer repository;
    public final String fileName;
    public final NotificationQueue queue;
    public final Context context;
    public final MutableState state;
    public final MutableState warn;
    public final MutableState show;
    public final MutableState error;

    public DeleteFileButton(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, File file, String str, CardPdfRenderer cardPdfRenderer, NotificationQueue notificationQueue) {
        this.file = file;
        this.repository = cardPdfRenderer;
        this.fileName = str;
        this.queue = notificationQueue;
        this.context = context;
        this.state = mutableState;
        this.warn = mutableState2;
        this.show = mutableState3;
        this.error = mutableState4;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two change bits equal 2 and the composer is
        // actually skipping. Any other mask, or a forced recomposition, runs the full body.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(989915514, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.pdf.PdfArchiveScreen.<anonymous>.<anonymous> (PdfArchiveScreen.kt:316)");
            }
            // The container color is the theme's error color. The zero longs keep the other button
            // colors at their defaults, and the mask 14 marks those three as defaulted.
            androidx.compose.material3.ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.$stable)), 0L, 0L, 0L, composer, androidx.compose.material3.ButtonDefaults.$stable << 12, 14);
            // also opens the replace group that is closed below
            androidx.compose.foundation.shape.RoundedCornerShape shape = UiHelpers.roundedCornerShape(10, composer, 2134537825);
            File file = this.file;
            CardPdfRenderer cardPdfRenderer = this.repository;
            String string = this.fileName;
            NotificationQueue notificationQueue = this.queue;
            Context context = this.context;
            // The non-short-circuit | makes every changed check run on every pass, so the composer
            // compares the same remembered inputs in the same order each time. The four
            // MutableState fields are not among the keys, so swapping only a state object does not
            // rebuild the handler.
            boolean changed = composer.changedInstance(file) | composer.changedInstance(cardPdfRenderer) | composer.changed(string) | composer.changedInstance(notificationQueue) | composer.changedInstance(context);
            Object cmd = composer.rememberedValue();
            // The handler is rebuilt when any keyed input changed or on first composition, when
            // the slot still holds the Empty marker. Otherwise the cached instance is reused.
            if (changed || cmd == Composer.Companion.getEmpty()) {
                CardSectionComposables cardSectionComposables = new CardSectionComposables(this.context, this.state, this.warn, this.show, this.error, this.file, this.fileName, this.repository, this.queue);
                composer.updateRememberedValue(cardSectionComposables);
                cmd = (Object) cardSectionComposables;
            }
            Function0 onClick = (Function0) cmd;
            // This must follow the rememberedValue read, so that the group opened by
            // roundedCornerShape encloses exactly the cached slot.
            composer.endReplaceGroup();
            // Finding.deleteLabel is the button's content, and the 10-unit rounded shape and error
            // colors come from the values built above.
            androidx.compose.material3.ButtonKt.Button(onClick, null, false, shape, colors, null, null, null, null, Finding.deleteLabel, composer, 805306368, 486);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
