/*
 * Draws the sort icon at 16 dp with no content description, as the body of
 * FilesComposables.filesSizeIconLambda. It skips its group when the composer allows it, and
 * otherwise emits the icon between optional trace markers.
 */
package app.ui.files;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class FilesSizeIconLambda implements Function2 {
    public static final FilesSizeIconLambda INSTANCE = new FilesSizeIconLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // A changed-mask value of 2 in the low bits, together with a skipping composer, keeps the
        // previous output.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-465073278, i, -1, "com.galnemex.mikrotik.ui.files.ComposableSingletons$FilesScreenKt.lambda-24.<anonymous> (FilesScreen.kt:745)");
        }
        // Passing null as the description leaves this icon unlabelled for accessibility services.
        // The changed mask here is 432, not the 384 used by the upload icon.
        IconKt.Icon_ww6aTOc(AppIcons.sortIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
