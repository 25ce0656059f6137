/*
 * Re-runs SolutionRow with the two stored ints and the mask captured at construction.
 */
package ui.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class IntArgsComposable implements Function2 {
    public final int i0;
    public final int i1;
    public final int changed;

    public IntArgsComposable(int i0, int i1, int changed) {
        this.i0 = i0;
        this.i1 = i1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composerArg = (Composer) composer;
        ((Integer) changedFlags).getClass();
        // Bit 0 is ORed into the stored mask before updateChangedFlags; the incoming flags are
        // only cast to Integer.
        ui.diagnostics.DiagnosisScreenKt.SolutionRow(i0, i1, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
