package app.ui.pdf;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class PdfArchiveIconLambda implements Function2 {
    public static final PdfArchiveIconLambda INSTANCE = new PdfArchiveIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Number) obj2).intValue();
        // Low flag bits of 2 plus a skipping composer keep the earlier icon without re-reading the
        // color scheme.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key 705537489 is the same key PdfComposableSingletons gives this
                // object when wrapping it as lambda15, so the two refer to one group and should be
                // kept in step when either is edited.
                ComposerKt.traceEventStart(705537489, intValue, -1, "com.galnemex.mikrotik.ui.pdf.ComposableSingletons$PdfArchiveScreenKt.lambda-15.<anonymous> (PdfArchiveScreen.kt:593)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.pdfArchiveIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 20), ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
