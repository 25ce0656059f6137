/*
 * Composable content lambda that draws one of three settings cards chosen by caseIndex: theme,
 * font size, or VPN reconnect for any other index. Each card shows the current text from
 * valueState with a title, subtitle, icon and tint, and nests a remembered content lambda that
 * receives the shared view model, the Function0 callback and themeState. Cases 0 and 1 share
 * SettingsFieldContent, told apart by its last argument, while the default uses
 * VpnReconnectLambda.
 */
package app.settings;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;
import app.theme.ThemeKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;


import kotlin.Unit;

import com.galnemex.mikrotik.R;
import app.compose.lowered.ColorSchemeKt;

public final class SettingsItemsLambda implements Function2 {

    /**
     * Passed untouched to the nested content of every card; this lambda never reads it itself.
     */
    public final State themeState;
    public final MutableState valueState;
    public final Function0 onSelect;
    public final SettingsViewModel callbacks;
    /**
     * 0 selects the theme card, 1 the font size card, and any other value the VPN reconnect card.
     */
    public final int caseIndex;

    public SettingsItemsLambda(MutableState valueState, SettingsViewModel callbacks, Function0 onSelect, State themeState, int i) {
        this.caseIndex = i;
        this.valueState = valueState;
        this.callbacks = callbacks;
        this.onSelect = onSelect;
        this.themeState = themeState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Fields are loaded into locals once so every case reads the same captured values;
        // valueState is held as a plain State since it is only read here.
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        State state = this.themeState;
        Function0 nodeFactory = this.onSelect;
        SettingsViewModel callbacks = this.callbacks;
        State state2 = this.valueState;
        switch (i) {
            case 0:
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                // Skip when the low two flag bits equal 2 and the composer can skip; any other
                // combination re-emits the card.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    // Tracing runs only while a trace is active, and each start is matched by the
                    // end call after the card.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1660466064, flags, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:434)");
                    }
                    final State state3 = state;
                    final SettingsViewModel settingsViewModel = callbacks;
                    final Function0 nodeFactory2 = nodeFactory;
                    // Reading the value here ties recomposition of this card to changes in
                    // valueState.
                    String value = (String) state2.getValue();
                    // Unlike the other two cards, the theme tint comes from the LocalExtColors
                    // composition local rather than the Material color scheme; variant 0 of
                    // SettingsFieldContent supplies the nested content.
                    SettingsScreensKt.searchAwareSettingsCard("settings_theme", value, AppIcons.themeIcon(), composer.consume(ThemeKt.LocalExtColors).themePurpleIcon, StringResources_androidKt.stringResource(R.string.settings_theme, composer, 0), StringResources_androidKt.stringResource(R.string.settings_theme_subtitle, composer, 0), ComposableLambdaKt.rememberComposableLambda(1993237592, true, new SettingsFieldContent(settingsViewModel, nodeFactory2, state3, 0), composer, 54), composer, 1572870);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) p1;
                int flags2 = ((Number) p2).intValue();
                if ((flags2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1164536198, flags2, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:458)");
                    }
                    final State state4 = state;
                    final SettingsViewModel settingsViewModel2 = callbacks;
                    final Function0 nodeFactory3 = nodeFactory;
                    // Same card layout with id settings_font_size, tinted with the scheme's
                    // tertiary color, with SettingsFieldContent variant 1 as its content.
                    SettingsScreensKt.searchAwareSettingsCard("settings_font_size", (String) state2.getValue(), AppIcons.getFontSizeIcon(), ColorSchemeKt.getTertiary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), StringResources_androidKt.stringResource(R.string.settings_font_size, composer2, 0), StringResources_androidKt.stringResource(R.string.settings_font_size_subtitle, composer2, 0), ComposableLambdaKt.rememberComposableLambda(1056396386, true, new SettingsFieldContent(settingsViewModel2, nodeFactory3, state4, 1), composer2, 54), composer2, 1572870);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            // Any caseIndex other than 0 or 1 lands here.
            default:
                Composer composer3 = (Composer) p1;
                int flags3 = ((Number) p2).intValue();
                if ((flags3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1240374759, flags3, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:473)");
                    }
                    final SettingsViewModel settingsViewModel3 = callbacks;
                    final Function0 nodeFactory4 = nodeFactory;
                    final State state5 = state;
                    String vpnValue = (String) state2.getValue();
                    // The nested content is VpnReconnectLambda, built from the same three captured
                    // values in the same roles.
                    SettingsScreensKt.searchAwareSettingsCard("settings_vpn_reconnect", vpnValue, AppIcons.refreshIcon(), ColorSchemeKt.getTertiary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable)), StringResources_androidKt.stringResource(R.string.settings_vpn_reconnect, composer3, 0), StringResources_androidKt.stringResource(R.string.settings_vpn_reconnect_subtitle, composer3, 0), ComposableLambdaKt.rememberComposableLambda(980557825, true, new VpnReconnectLambda(settingsViewModel3, nodeFactory4, state5), composer3, 54), composer3, 1572870);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the previously emitted card in place.
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
