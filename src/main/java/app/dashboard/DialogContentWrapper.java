/*
 * Packages the arguments of a composable call so the runtime can replay it later as a Function2
 * that takes the composer and a changed value. One constructor captures the dashboard state and
 * fourteen callbacks and sets kind 0. The other captures a ComposableLambdaImpl with fourteen
 * plain arguments and sets kind 1. invoke switches on kind and forwards the stored values together
 * with both stored flag words.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that either recomposes the dashboard content (kind 0)
 * or re-invokes a composable lambda with its captured arguments (kind 1).
 */
public final class DialogContentWrapper implements Function2 {
    public final int kind;
    public final Object receiver;
    /**
     * For kind 0 the pN names do not follow call positions: DashboardContent receives them as p1,
     * p3 to p12, p2, p14, p13. Kind 1 forwards p1 to p14 in numeric order. Swapping two
     * assignments in either constructor therefore swaps callbacks without any error.
     */
    public final Object p1;
    public final Object p3;
    public final Object p4;
    public final Object p5;
    public final Object p6;
    public final Object p7;
    public final Object p8;
    public final Object p9;
    public final Object p10;
    public final Object p11;
    public final Object p12;
    public final Object p2;
    public final Object p14;
    public final Object p13;
    /**
     * changed and changed1 are the two flag words captured at the original call, and they are
     * replayed on every invoke.
     */
    public final int changed;
    public final int changed1;

    public DialogContentWrapper(DashboardUiState state, Function0 p1, Function1 p3, Function1 p4, Function1 p5,
            Function1 p6, Function1 p7, Function1 p8, Function1 p9, Function1 p10, Function1 p11, Function1 p12,
            Function0 p2, Function2 p14, Function1 p13, int changed, int changed1) {
        // Kind 0 pairs with this constructor only, so invoke's casts to DashboardUiState and the
        // Function types hold.
        kind = 0;
        this.receiver = state;
        this.p1 = p1;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.p9 = p9;
        this.p10 = p10;
        this.p11 = p11;
        this.p12 = p12;
        this.p2 = p2;
        this.p14 = p14;
        this.p13 = p13;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public DialogContentWrapper(ComposableLambdaImpl lambda, Object p1, Object p2, Object p3, Object p4, Object p5,
            Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14,
            int changed, int changed1) {
        kind = 1;
        this.receiver = lambda;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.p9 = p9;
        this.p10 = p10;
        this.p11 = p11;
        this.p12 = p12;
        this.p13 = p13;
        this.p14 = p14;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    // The lowest bit of the first flag word is set before updateChangedFlags, so a
                    // captured 0b110 goes in as 0b111; the second word gets no such bit.
                    // changedObj is not read in this branch.
                    DashboardComponentsKt.DashboardContent((DashboardUiState) receiver, (Function0) p1, (Function1) p3,
                            (Function1) p4, (Function1) p5, (Function1) p6, (Function1) p7, (Function1) p8,
                            (Function1) p9, (Function1) p10, (Function1) p11, (Function1) p12, (Function0) p2,
                            (Function2) p14, (Function1) p13, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            RecomposeScopeImplKt.updateChangedFlags(changed1));
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 lands here, so the receiver must be a ComposableLambdaImpl
            // or the cast fails.
            default:
                {
                    ComposableLambdaImpl lambda = (ComposableLambdaImpl) receiver;
                    Composer composer = (Composer) composerObj;
                    // The incoming changed value must be a boxed Integer. It is passed to k after
                    // the two stored words, and k's result is returned unchanged instead of Unit.
                    int changedValue = (Integer) changedObj;
                    return ComposableLambdaImpl.k(lambda, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13,
                            p14, changed, changed1, composer, changedValue);
                }
        }
    }
}
