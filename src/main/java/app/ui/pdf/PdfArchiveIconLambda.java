package app.ui.pdf;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.CiscoIcons;

import j8.e_2;

import icons.AppIcons;

/**
 * Stateless singleton lambda drawing a 20 dp icon tinted with the theme's primary color.
 */
public final class PdfArchiveIconLambda implements e_2 {
    public static final PdfArchiveIconLambda INSTANCE = new PdfArchiveIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Number) obj2).intValue();
        // With nothing changed and skipping allowed, the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(705537489, intValue, -1, "com.galnemex.mikrotik.ui.pdf.ComposableSingletons$PdfArchiveScreenKt.lambda-15.<anonymous> (PdfArchiveScreen.kt:593)");
            }
            // Reads the shared icon holder so its class is initialized first
            v7.n_2 lazyIcons = AppIcons.lazyIcons;
            // Null description makes the icon decorative for accessibility; 432 is the changed
            // mask forwarded to Icon.
            IconKt.Icon_ww6aTOc(CiscoIcons.getIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 20)), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return v7.y.a;
    }
}
