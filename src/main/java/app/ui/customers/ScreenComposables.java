/*
 * Holds ten shared composable lambda instances for the screen, each created untracked once at
 * class load under its own group key. Each wraps a block from DashboardStrings, ButtonLambdas or
 * CardGeneratorViewModel2. Four of them have static getters; the others are read through their
 * public fields.
 */
package app.ui.customers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Class ScreenComposables represents composable function top-level definitions
 */
public abstract class ScreenComposables {
    public static final ComposableLambda EmptyStateLambda = ComposableLambdaKt.composableLambdaInstance(784527034, false, DashboardStrings.screenEmptyStateContent);
    public static final ComposableLambda LoadingLambda = ComposableLambdaKt.composableLambdaInstance(1885690194, false, ButtonLambdas.screenLoadingContent);
    public static final ComposableLambda HeaderLambda = ComposableLambdaKt.composableLambdaInstance(1676274181, false, ButtonLambdas.screenHeaderContent);
    public static final ComposableLambda FooterLambda = ComposableLambdaKt.composableLambdaInstance(1049019665, false, ButtonLambdas.screenFooterContent);
    public static final ComposableLambda DialogLambda = ComposableLambdaKt.composableLambdaInstance(-875181372, false, ButtonLambdas.screenDialogContent);
    public static final ComposableLambda lambda$1 = ComposableLambdaKt.composableLambdaInstance(1700209481, false, DashboardStrings.screenLambda1Content);
    public static final ComposableLambda lambda$2 = ComposableLambdaKt.composableLambdaInstance(1862403420, false, DashboardStrings.screenLambda2Content);
    /**
     * lambda$3 and lambda$4 take their blocks from CardGeneratorViewModel2, not from the string or
     * button holders the other fields use.
     */
    public static final ComposableLambda lambda$3 = ComposableLambdaKt.composableLambdaInstance(428946105, false, CardGeneratorViewModel2.screenLambda3Content);
    public static final ComposableLambda lambda$4 = ComposableLambdaKt.composableLambdaInstance(-550186169, false, CardGeneratorViewModel2.screenLambda4Content);
    public static final ComposableLambda lambda$5 = ComposableLambdaKt.composableLambdaInstance(-1810111247, false, DashboardStrings.screenLambda5Content);

    /**
     * Each getter returns the same static instance on every call, so callers that compare by
     * identity always see one object.
     */
    public static ComposableLambda getEmptyStateLambda() {
        return EmptyStateLambda;
    }

    public static ComposableLambda getLoadingLambda() {
        return LoadingLambda;
    }

    public static ComposableLambda getHeaderLambda() {
        return HeaderLambda;
    }

    public static ComposableLambda getFooterLambda() {
        return FooterLambda;
    }
}
