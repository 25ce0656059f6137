/*
 * Replays a CardHistorySummary call during recomposition, holding the report, three flags, the
 * click callback and both the changed and default masks captured from the original call.
 */
package app.reports;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition restart for CardHistorySummary.
public final class ContentWrapper implements Function2 {
    public final CardReport report;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ContentWrapper(CardReport cardReport, boolean z, boolean z2, boolean z3, Function0 function0, int i, int i2) {
        this.report = cardReport;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit forces the restarted call to recompose. The defaults mask is passed
        // through unchanged, so parameters that were left at their defaults keep them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CardHistorySummaryKt.CardHistorySummary(this.report, this.firstFlag, this.secondFlag, this.thirdFlag, this.onClick, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
