/*
 * Captures up to fourteen values plus two changed-flag words, so a composable call can be repeated
 * later with the same arguments when its scope restarts. Ids 0 and 1 both re-run
 * BroadbandScreenKt.SecretsTab with the captured values in order. Any other id treats captured0 as
 * a ComposableLambdaImpl and passes it the remaining thirteen values. The Composer arrives as the
 * first argument of invoke and is forwarded to the call.
 */
package ui.broadband;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // Selects which of the bundled lambda bodies runs
    public final int classId;
    /**
     * For ids 0 and 1 the slots must hold, in order, a Modifier, a UiState, a List, a String, six
     * Function1 callbacks and four Function0 callbacks, matching SecretsTab's parameters. A wrong
     * type fails with ClassCastException when the lambda runs, not when it is built.
     */
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    public final Object captured6;
    public final Object captured7;
    public final Object captured8;
    public final Object captured9;
    public final Object captured10;
    public final Object captured11;
    public final Object captured12;
    public final Object captured13;
    /**
     * Changed-flag words recorded from the call being repeated. Each passes through
     * updateChangedFlags before it reaches the restarted call.
     */
    public final int changed;
    public final int changed1;

    /**
     * The trailing ints are changed, changed1, then classId last. Swapping them would select the
     * wrong body and corrupt the flags.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, int i, int i1, int i2) {
        this.classId = i2;
        this.captured0 = obj;
        this.captured1 = obj2;
        this.captured2 = obj3;
        this.captured3 = obj4;
        this.captured4 = obj5;
        this.captured5 = obj6;
        this.captured6 = obj7;
        this.captured7 = obj8;
        this.captured8 = obj9;
        this.captured9 = obj10;
        this.captured10 = obj11;
        this.captured11 = obj12;
        this.captured12 = obj13;
        this.captured13 = obj14;
        this.changed = i;
        this.changed1 = i1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Or-ing 1 into the first flag word sets its lowest bit, the force flag in
                // Compose's changed encoding. This marks the call as a forced re-run, so
                // SecretsTab does not skip on unchanged arguments.
                BroadbandScreenKt.SecretsTab((Modifier) this.captured0, (UiState) this.captured1, (List) this.captured2, (String) this.captured3, (Function1) this.captured4, (Function1) this.captured5, (Function1) this.captured6, (Function1) this.captured7, (Function1) this.captured8, (Function1) this.captured9, (Function0) this.captured10, (Function0) this.captured11, (Function0) this.captured12, (Function0) this.captured13, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Identical to id 0, so the two ids give the same result.
                BroadbandScreenKt.SecretsTab((Modifier) this.captured0, (UiState) this.captured1, (List) this.captured2, (String) this.captured3, (Function1) this.captured4, (Function1) this.captured5, (Function1) this.captured6, (Function1) this.captured7, (Function1) this.captured8, (Function1) this.captured9, (Function0) this.captured10, (Function0) this.captured11, (Function0) this.captured12, (Function0) this.captured13, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return Unit.INSTANCE;
            default:
                // Here the 1 is or-ed in after updateChangedFlags rather than before. The thirteen
                // remaining slots are passed in order, with the composer and both flag words after
                // them.
                return ((ComposableLambdaImpl) this.captured0).invoke(this.captured1, this.captured2, this.captured3, this.captured4, this.captured5, this.captured6, this.captured7, this.captured8, this.captured9, this.captured10, this.captured11, this.captured12, this.captured13, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1, RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        }
    }
}
