/*
 * Composable lambda singletons for the second settings screen, built once at class initialisation
 * from content objects with fixed keys. This class follows the same pattern as
 * ExtraSettingsScreenLambdas, with fewer entries and keys of its own.
 */
package app.ui.extrasettings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExtraSettingsV7Lambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1677974219, false, DashboardStrings.extraSettingsV7Lambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(174333778, false, ButtonLabels2.extraSettingsV7Lambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-865958061, false, ButtonLabels2.extraSettingsV7Lambda3);
    /**
     * lambda4 takes the Thresholds object as its content, so that object has to act as a Function2
     * over a Composer and changed flags.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-251674177, false, Thresholds.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-20559815, false, ButtonLabels2.extraSettingsV7Lambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1192352375, false, DashboardStrings.extraSettingsV7Lambda6);
    /**
     * The key here matches the one ExtraSettingsV7IconContent passes to traceEventStart.
     */
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(2058304411, false, ExtraSettingsV7IconContent.INSTANCE);
    /**
     * Title and back arrow of the top bar (ScreenActionContent reads them).
     */
    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(287321151, false, DashboardStrings.title);
    /**
     * Shares DashboardStrings.navigationIcon with ExtraSettingsScreenLambdas; only the key
     * differs.
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(634112877, false, DashboardStrings.navigationIcon);
}
