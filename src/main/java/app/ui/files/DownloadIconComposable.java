/*
 * Draws a 20 dp download icon tinted with the color captured at construction, as composable
 * content that Compose calls with a Composer and a changed mask. The icon's content description
 * comes from a string resource looked up through the same composer.
 */
package app.ui.files;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;

public final class DownloadIconComposable implements Function2 {
    /**
     * Packed color value passed unchanged to the icon call. It is final, so a different tint needs
     * a new instance.
     */
    public final long tint;

    public DownloadIconComposable(long tint) {
        this.tint = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changed).intValue();
        // This is the Compose skip check. When the low bits of the changed mask report no change
        // and the composer is skipping, skipToGroupEnd keeps the previous output. Otherwise the
        // icon is emitted again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are both gated on isTraceInProgress, so they stay paired around
            // the emitted icon.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2003432248, intValue, -1, "com.galnemex.mikrotik.ui.files.FileCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FilesScreen.kt:991)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.download(),
                    StringResources_androidKt.stringResource(R.string.graph_download, composer, 0),
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), this.tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
