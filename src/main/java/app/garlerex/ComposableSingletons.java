/*
 * Holds one shared composable lambda per piece of dashboard UI content, each built once when the
 * class is initialised so callers reuse the same instance instead of creating a new lambda on each
 * recomposition. Each field wraps a content object from this package with
 * composableLambdaInstance, passing an integer group key and false as the tracked flag. Button
 * builders read these fields and hand them to Material slots; for example, DashboardButtonContent
 * passes errorButtonContent and textButtonLabel as button content, cast to Function3.
 */
package app.garlerex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract with only static fields, so it is never instantiated, and the fields are initialised in
 * declaration order on first access to the class.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda dashboardEmptyContent = ComposableLambdaKt.composableLambdaInstance(1987918847, false, DashboardStrings.INSTANCE);
    public static final ComposableLambda routerListContent = ComposableLambdaKt.composableLambdaInstance(863898693, false, ButtonLambdas.routerListContent);
    public static final ComposableLambda routerListHeaderContent = ComposableLambdaKt.composableLambdaInstance(790181446, false, ButtonLambdas.routerListHeaderContent);
    public static final ComposableLambda dashboardRefreshContent = ComposableLambdaKt.composableLambdaInstance(1776994429, false, RouterItemContent.INSTANCE);
    /**
     * Label read by the TextButton that DashboardButtonContent builds for any kind other than 0.
     */
    public static final ComposableLambda textButtonLabel = ComposableLambdaKt.composableLambdaInstance(-704662157, false, CardPaints.textButtonLabel);
    /**
     * Label for the TextButton that DashboardTextButtonContent builds for any kind other than 0,
     * passed there without a Function3 cast.
     */
    public static final ComposableLambda rebootActionLabel = ComposableLambdaKt.composableLambdaInstance(-761527503, false, CardPaints.rebootActionLabel);
    public static final ComposableLambda confirmContent = ComposableLambdaKt.composableLambdaInstance(1382369548, false, ButtonLambdas.confirmContent);
    /**
     * Content of the error-coloured filled Button that DashboardButtonContent builds for kind 0.
     */
    public static final ComposableLambda errorButtonContent = ComposableLambdaKt.composableLambdaInstance(-1743441449, false, CardPaints.errorButtonContent);
    /**
     * Label for the cancel-reboot TextButton that DashboardTextButtonContent builds for kind 0.
     */
    public static final ComposableLambda cancelRebootLabel = ComposableLambdaKt.composableLambdaInstance(455647528, false, CardPaints.cancelRebootLabel);
    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(-843588541, false, ButtonLambdas.dialogContent);
    /**
     * Wraps the single MoreActionIconContent instance; its key is the same integer that content
     * passes to traceEventStart.
     */
    public static final ComposableLambda moreIconContent = ComposableLambdaKt.composableLambdaInstance(1609674834, false, MoreActionIconContent.INSTANCE);
    public static final ComposableLambda routerRowContent = ComposableLambdaKt.composableLambdaInstance(-1398985035, false, ButtonLambdas.routerRowContent);
    public static final ComposableLambda routerStatusContent = ComposableLambdaKt.composableLambdaInstance(1509822840, false, ButtonLambdas.routerStatusContent);
    public static final ComposableLambda routerFooterContent = ComposableLambdaKt.composableLambdaInstance(-9563302, false, ButtonLambdas.routerFooterContent);
    public static final ComposableLambda archiveContent = ComposableLambdaKt.composableLambdaInstance(782499293, false, ButtonLambdas.archiveContent);
    public static final ComposableLambda templateContent = ComposableLambdaKt.composableLambdaInstance(1426343602, false, ButtonLambdas.templateContent);
    public static final ComposableLambda hotspotContent = ComposableLambdaKt.composableLambdaInstance(15738952, false, RebootButtonLambda.INSTANCE);
    public static final ComposableLambda usersContent = ComposableLambdaKt.composableLambdaInstance(-46437313, false, BackupButtonLambda.INSTANCE);
    public static final ComposableLambda settingsContent = ComposableLambdaKt.composableLambdaInstance(1884578525, false, AddRouterButtonContent.INSTANCE);
    /** The first commit's holder of this lambda is not in the tree: its group key is chosen here. */
    public static final kotlin.jvm.functions.Function2 fabContent = ComposableLambdaKt.composableLambdaInstance(-1274404797, false, ButtonLambdas.fabContent);
}
