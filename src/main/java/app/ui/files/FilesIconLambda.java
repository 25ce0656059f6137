/*
 * Draws the upload icon at 22 dp, labelled with the R.string.files_3 string, as the body of
 * FilesComposables.filesIconLambda. Each invocation either skips its group or emits the icon
 * between optional trace markers.
 */
package app.ui.files;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/**
 * Stateless, so the single INSTANCE serves every call.
 */
public final class FilesIconLambda implements Function2 {
    public static final FilesIconLambda INSTANCE = new FilesIconLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When the low two bits of the changed mask equal 2 and the composer permits skipping, the
        // previous output is kept and no icon is emitted.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The trace key 217661784 matches the filesIconLambda key, so trace events map back to
            // that field.
            ComposerKt.traceEventStart(217661784, i, -1, "com.galnemex.mikrotik.ui.files.ComposableSingletons$FilesScreenKt.lambda-17.<anonymous> (FilesScreen.kt:333)");
        }
        // The description is resolved through the composer, so it follows the current locale. The
        // 384 and 8 are the changed and default masks passed to the icon call.
        IconKt.Icon_ww6aTOc(AppIcons.uploadIcon(), StringResources_androidKt.stringResource(R.string.files_3, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 22f), 0L, composer, 384, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
