/*
 * Builds two settings cards, chosen by which constructor made the object. Variant 0 is the
 * language card, shown through searchAwareSettingsCard with the current language string from
 * languageState. Variant 1 is the account link card, shown through settingsCard. Each card gets
 * its icon, the theme's primary color and two string resources, then nests further content. For
 * the language card, that content is SettingsActionButtonsContent in its picker variant; for the
 * account link card, it is a ClientListing built from all three states.
 */
package app.settings;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class SettingsRowContent implements Function2 {
    /**
     * Set to 0 or 1 by the constructor. The constructors take the same three states with the first
     * two swapped, and that order is what selects the variant.
     */
    public final int variant;
    public final MutableState languageState;
    public final State requestState;
    public final MutableState dialogOpen;

    public SettingsRowContent(MutableState languageState, State requestState, MutableState dialogOpen) {
        this.variant = 0;
        this.languageState = languageState;
        this.requestState = requestState;
        this.dialogOpen = dialogOpen;
    }

    public SettingsRowContent(State requestState, MutableState languageState, MutableState dialogOpen) {
        this.variant = 1;
        this.requestState = requestState;
        this.languageState = languageState;
        this.dialogOpen = dialogOpen;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) o1;
                int changed = ((Number) o2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(341845265, changed, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:416)");
                    }
                    // The value is cast to String, so languageState must hold a String or
                    // composition fails with ClassCastException.
                    String value = (String) this.languageState.getValue();
                    ImageVector icon = AppIcons.languageIcon();
                    long primary = ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                    String title = StringResources_androidKt.stringResource(R.string.settings_language, composer, 0);
                    String subtitle = StringResources_androidKt.stringResource(R.string.settings_language_subtitle, composer, 0);
                    // The nested content is remembered under key -299418375, the same key the
                    // picker branch of SettingsActionButtonsContent traces with. It is built with
                    // the two-argument constructor, so it lands in that branch.
                    SettingsScreensKt.searchAwareSettingsCard("settings_language", value, icon, primary, title, subtitle, ComposableLambdaKt.rememberComposableLambda(-299418375, true, new SettingsActionButtonsContent(this.dialogOpen, this.requestState), composer, 54), composer, 1572870);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) o1;
                int changed2 = ((Number) o2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1807286792, changed2, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:628)");
                    }
                    ImageVector icon2 = AppIcons.accountLinkIcon();
                    // The color is read from the current MaterialTheme color scheme, so the value
                    // passed to the card follows theme changes.
                    long primary2 = ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable));
                    String title2 = StringResources_androidKt.stringResource(R.string.settings_account_link_title, composer2, 0);
                    String subtitle2 = StringResources_androidKt.stringResource(R.string.settings_account_link_subtitle, composer2, 0);
                    // Unlike the language card, this uses settingsCard with null and false as its
                    // first two arguments. Its content wraps a ClientListing given requestState,
                    // languageState and dialogOpen in that order.
                    SettingsScreensKt.settingsCard(null, false, icon2, primary2, title2, subtitle2, ComposableLambdaKt.rememberComposableLambda(1381411538, true, new ClientListing(this.requestState, this.languageState, this.dialogOpen), composer2, 54), composer2, 1572864, 3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
