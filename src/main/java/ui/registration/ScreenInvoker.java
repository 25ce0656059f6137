/*
 * Renders one of five metric-style composables, chosen by screenIndex, and passes all of them the
 * same stored title, subtitle and modifier. The composer calls invoke with itself and an int, and
 * the stored values are then forwarded to the chosen composable along with that composer.
 */
package ui.registration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.files.FilesComponents;
import app.ui.neighbors.NeighborsScreenKt;
import ui.networktools.PingScreenKt;
import app.ui.usermanager.UserManagerScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {

    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int changedFlags;

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // This incoming int is overwritten in every branch: each call instead passes the stored
        // changedFlags with its lowest bit set, run through updateChangedFlags.
        int composerFlags = ((Number) object2).intValue();
        // Indices 0 to 3 select fixed targets; for example, screenIndex 2 draws
        // MaintenanceMetricCard.
        switch (screenIndex) {
            case 0:
                composerFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
              AuthSharedUi.AuthHero(title, subtitle, modifier, composer, composerFlags);
                return Unit.INSTANCE;
            case 1:
                composerFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                FilesComponents.compactHeroStat(title, subtitle, modifier, composer, composerFlags);
                return Unit.INSTANCE;
            case 2:
                composerFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                UserManagerScreenKt.MaintenanceMetricCard(title, subtitle, modifier, composer, composerFlags);
                return Unit.INSTANCE;
            case 3:
                composerFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                NeighborsScreenKt.NeighborMetric(title, subtitle, modifier, composer, composerFlags);
                return Unit.INSTANCE;
            // Any other value, including negatives and numbers above 3, falls through to
            // PingScreenKt.Metric.
            default:
                composerFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                PingScreenKt.Metric(title, subtitle, modifier, composer, composerFlags);
                return Unit.INSTANCE;
        }
    }

    // Selects which composable this invoker renders
    public final int screenIndex;

    /**
     * The constructor stores the arguments unchanged; it makes no range check on screenIndex,
     * since the switch default handles every value.
     */
    public ScreenInvoker(String title, String subtitle, Modifier modifier, int changedFlags, int screenIndex) {
        this.screenIndex = screenIndex;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
