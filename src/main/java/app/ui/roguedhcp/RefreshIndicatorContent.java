/*
 * Draws the content of the rogue DHCP refresh control from the screen's UiState. While loading it
 * shows a 20 dp spinner; otherwise it shows the refresh icon labelled with action_refresh. Because
 * state.getValue() is read inside the body, Compose recomposes this content whenever the state
 * changes.
 */
package app.ui.roguedhcp;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import app.compose.lowered.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshIndicatorContent implements Function2 {
    public final State<UiState> state;

    public RefreshIndicatorContent(State<UiState> state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // When the changed bits equal 2 and the composer may skip, the whole body is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(654163712, intValue, -1, "com.galnemex.mikrotik.ui.roguedhcp.RogueDhcpScreen.<anonymous>.<anonymous>.<anonymous> (RogueDhcpScreen.kt:201)");
            }
            // A spinner replaces the refresh icon while loading
            if (this.state.getValue().isLoading()) {
                // Each branch uses its own replace group with a distinct key, so switching between
                // spinner and icon replaces the group's contents rather than reusing them.
                composer.startReplaceGroup(262135439);
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, 2f, 0L, 0, composer, 390, 26);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(262274505);
                IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.action_refresh, composer, 0), null, 0L, composer, 0, 12);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
