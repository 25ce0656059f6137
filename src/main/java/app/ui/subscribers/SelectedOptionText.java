/*
 * Renders the label for one diagnosis source option. The label is bold when the option is the
 * selected one and normal weight otherwise. It runs as a composable lambda that takes the composer
 * and the change flags.
 */
package app.ui.subscribers;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import app.subscriber.DiagnosisSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectedOptionText implements Function2 {
    public final DiagnosisSource option;
    public final DiagnosisSource selected;

    public SelectedOptionText(DiagnosisSource diagnosisSource, DiagnosisSource diagnosisSource2) {
        this.option = diagnosisSource;
        this.selected = diagnosisSource2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int i = ((Number) object2).intValue();
        // Recomposition is skipped when the flags show no changed inputs and the composer permits
        // skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1034194304, i, -1,
                        "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscribersScreen.kt:161)");
            }
            DiagnosisSource diagnosisSource = this.option;
            // The label text comes from backendLabel, which is itself composable and so needs the
            // current composer.
            String string = SubscribersScreenKt.backendLabel(diagnosisSource, composer, 0);
            // Selection is tested with ==, so only the same instance as the selected value turns
            // bold. For example, with B selected, option A draws in normal weight and option B in
            // bold.
            FontWeight fontWeight = diagnosisSource == this.selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
            TextKt.Text__4IGK_g(string,
                    null, 0L, 0L, null, fontWeight,
                    null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0,
                    0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
