/*
 * Builds the update dialog's composable content slots once, when the class is initialized. Each
 * one wraps a shared Function2 from ButtonLabels2 or UpdateDialogLambda in a ComposableLambda with
 * a fixed integer key. Callers reuse these static instances instead of making new lambdas on each
 * composition.
 */
package app.update2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UpdateDialogSingletons {
    /**
     * Every entry passes tracked as false, so the wrapper does not track the recompose scopes that
     * call it.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-697959874, false, ButtonLabels2.labelLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1319220982, false, ButtonLabels2.labelLambda2);
    /**
     * Key -654065341 equals the trace key of UpdateDialogLambda kind 2, which is the branch
     * iconLambda3 runs. Keeping the two keys the same lets trace events be matched to this
     * instance.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-654065341, false, UpdateDialogLambda.iconLambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-368929438, false, UpdateDialogLambda.titleLambda4);
    /**
     * Wraps the kind 4 instance, which draws nothing, so this entry fills an empty slot.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-131768817, false, UpdateDialogLambda.emptyLambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1576285996, false, UpdateDialogLambda.iconLambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(713981835, false, UpdateDialogLambda.titleLambda7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-148322326, false, UpdateDialogLambda.downloadingLambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-465194357, false, ButtonLabels2.labelLambda9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(572386111, false, ButtonLabels2.labelLambda10);
    /**
     * lambda11 and lambda12 wrap kinds 0 and 1. They draw the same content as lambda3 and lambda4
     * but under separate keys, so each place that uses them has its own identity.
     */
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-2044189492, false, UpdateDialogLambda.iconLambda11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(1857778859, false, UpdateDialogLambda.titleLambda12);
    public static final ComposableLambda appUpdateTextButtonContent = ComposableLambdaKt.composableLambdaInstance(287092187, false, ButtonLabels2.appUpdateTextButtonContent);
    public static final ComposableLambda appUpdateButtonContent = ComposableLambdaKt.composableLambdaInstance(682712024, false, ButtonLabels2.appUpdateButtonContent);
    public static final ComposableLambda appUpdateSecondaryTextButtonContent = ComposableLambdaKt.composableLambdaInstance(751811656, false, ButtonLabels2.appUpdateSecondaryTextButtonContent);
    public static final ComposableLambda appUpdateSecondaryButtonContent = ComposableLambdaKt.composableLambdaInstance(23977413, false, ButtonLabels2.appUpdateSecondaryButtonContent);
}
