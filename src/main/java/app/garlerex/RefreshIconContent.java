/*
 * Draws the refresh icon with the action_refresh content description and rotates it by the
 * rotation state while the UI state reports a refresh in progress. Both states are read inside
 * composition, so a change to either one, once read, triggers recomposition of this body.
 */
package app.garlerex;

import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshIconContent implements Function2 {
    /**
     * Despite its name, this state holds the whole UiState; only its isRefreshing flag is
     * read.
     */
    public final State $isRefreshing$delegate;
    /**
     * Rotation angle in degrees, read as a Number and converted to float.
     */
    public final State $rotation$delegate;

    public RefreshIconContent(State state, State state2) {
        this.$isRefreshing$delegate = state;
        this.$rotation$delegate = state2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int changed2 = ((Number) changed).intValue();
        if ((changed2 & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2017953016, changed2, -1, "com.galnemex.mikrotik.ui.garlerex.GarleRexDashboardScreen.<anonymous>.<anonymous>.<anonymous> (GarleRexDashboardScreen.kt:131)");
            }
            // When isRefreshing is false, the rotation state is not read, so its changes cause no
            // recomposition here and the icon is drawn unrotated.
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.action_refresh, composer2, 0), ((UiState) this.$isRefreshing$delegate.getValue()).isRefreshing() ? RotateKt.rotate(Modifier.Companion, ((Number) this.$rotation$delegate.getValue()).floatValue()) : Modifier.Companion, 0L, composer2, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
