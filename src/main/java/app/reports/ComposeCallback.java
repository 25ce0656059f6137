/*
 * Restarts one of two composables when Compose recomposes a scope by replaying the stored
 * arguments, either to ProfileReportCard or to ColorDot, as fixed by the variant each constructor
 * sets. The composer arrives from the runtime, and the integer argument is ignored.
 */
package app.reports;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.cardgenerator.ColorThemePickerKt;

// Recomposition restart for ProfileReportCard (variant 0) or ColorDot (variant 1).
public final class ComposeCallback implements Function2 {
    public final int variant;
    public final long value;
    public final Object item;
    public final int changed;

    /**
     * The argument order differs from the other constructor, which keeps the two overloads apart.
     * This one sets variant 1 and stores the long value with a modifier for ColorDot.
     */
    public ComposeCallback(long j, Modifier modifier, int i) {
        this.variant = 1;
        this.value = j;
        this.item = modifier;
        this.changed = i;
    }

    public ComposeCallback(ReportProfile reportProfile, long j, int i) {
        this.variant = 0;
        this.item = reportProfile;
        this.value = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ReportProfile reportProfile = (ReportProfile) this.item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in the lowest bit marks the call as forced, so the restarted composable
                // recomposes instead of skipping. updateChangedFlags then adjusts the rest of the
                // saved mask for the new call.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UsageReportsScreenKt.ProfileReportCard(reportProfile, this.value, composer, updatedFlags);
                break;
            }
            default: {
                Modifier modifier = (Modifier) this.item;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ColorThemePickerKt.ColorDot(this.value, modifier, composer2, updatedFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
