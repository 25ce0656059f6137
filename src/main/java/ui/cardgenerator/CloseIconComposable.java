/*
 * Draws a 16 dp close icon tinted with the theme's onTertiaryContainer color, with the localized
 * action_close string as its content description. INSTANCE is the single shared copy; it captures
 * nothing, so every call draws the same icon from the current theme.
 */
package ui.cardgenerator;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class CloseIconComposable implements Function2 {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object obj1) {
        Composer $composer = (Composer) changed;
        Number p1 = (Number) obj1;
        // When the low two bits of the flags equal 2 and the composer is skipping, nothing this
        // body reads has changed, so the else branch skips the whole group instead of redrawing.
        if ((p1.intValue() & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1702985931, p1.intValue(), -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$AdvancedTemplateEditorScreenKt.lambda-4.<anonymous> (AdvancedTemplateEditorScreen.kt:188)");
            }
            ImageVector closeIcon = AppIcons.closeIcon();
            // Reading the string through the composer makes the label follow the current locale.
            String contentDescription = StringResources_androidKt.stringResource(R.string.action_close, $composer, 0);
            long onTertiaryContainer = ColorSchemeKt.getOnTertiaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            Modifier iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion, 16f);
            IconKt.Icon_ww6aTOc(closeIcon, contentDescription, iconModifier, onTertiaryContainer, $composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
