/*
 * Leading slot for a sort-option row. It reads the current UiState from state and, when the sort
 * option is the same object as criteria, shows a check icon in the primary colour; otherwise it
 * shows an empty 24 dp spacer. Reading state during composition makes the slot recompose when the
 * sort option changes.
 */
package ui.accesspoints;

import app.compose.lowered.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.ColorSchemeKt;

public final class SelectedIconLambda implements Function2 {
    public final FilterCriteria criteria;
    public final State state;

    public SelectedIconLambda(FilterCriteria filterCriteria, State state2) {
        this.criteria = filterCriteria;
        this.state = state2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2044755042, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:699)");
            }
            // Reference comparison, so the check appears only for the exact criteria object held
            // in the state.
            if (((UiState) this.state.getValue()).getSortOption() == this.criteria) {
                // Each branch sits in its own replace group with a distinct key, so switching
                // branches replaces the slot's content instead of reusing the other branch's
                // nodes.
                composer.startReplaceGroup(-66799430);
                IconKt.Icon_ww6aTOc(AppIcons.checkIcon(), null, null, ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-66639966);
                // 24 dp matches the default Material icon size, which keeps the row text aligned
                // whether or not the check is shown.
                SpacerKt.Spacer(SizeKt.size_3ABfNKs(Modifier.Companion, 24f), composer, 6);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
