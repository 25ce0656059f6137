/*
 * Draws the delete icon at size 18, tinted with the theme's error colour and labelled with the
 * action_delete string for accessibility; its one shared instance is wrapped as
 * ComposableLambdas.lambda74.
 */
package app.login;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

/**
 * 18dp delete icon tinted with the error colour.
 */
public final class LargeDeleteIcon implements Function2 {
    /**
     * A single instance is enough because the class has no fields and invoke reads only its
     * composer arguments.
     */
    public static final LargeDeleteIcon INSTANCE = new LargeDeleteIcon();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The body runs unless the change bits equal 2 and the composer is skipping; in that case
        // skipToGroupEnd keeps the previous output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1848165053, changed, -1, "com.galnemex.mikrotik.ui.login.ComposableSingletons$LoginScreenKt.lambda-74.<anonymous> (LoginScreen.kt:3133)");
            }
            Modifier iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion, 18f);
            int i = MaterialTheme.$stable;
            // The colour scheme is read through the composer, so the tint follows whichever theme
            // is current at each pass.
            IconKt.Icon_ww6aTOc(AppIcons.getDeleteIcon(), StringResources_androidKt.stringResource(R.string.action_delete, composer, 0), iconModifier, ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, i)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
