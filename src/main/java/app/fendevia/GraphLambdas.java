/*
 * Holds composable lambda wrappers as static fields, created once, in declaration order, when the
 * class initialises. Each wraps a body held by another class through composableLambdaInstance(key,
 * false, body), where false marks the wrapper untracked. In the lambda-prefixed fields the first
 * argument repeats the number in the field name, with Minus standing for a negative key. Reading
 * any field runs the whole initialiser first, which also initialises the classes supplying the
 * bodies, such as DashboardStrings and GraphScreenLambdas.
 */
package app.fendevia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambda instances, each named after its Compose group key.
public abstract class GraphLambdas {
    /**
     * The body field DashboardStrings.content371347563 carries the same number as its key, which
     * keeps wrapper and body paired when searching either.
     */
    public static final ComposableLambda lambda371347563 = ComposableLambdaKt.composableLambdaInstance(371347563, false, DashboardStrings.content371347563);
    public static final ComposableLambda lambda1537919044 = ComposableLambdaKt.composableLambdaInstance(1537919044, false, GraphScreenLambdas.sessionExpiredTitle);
    public static final ComposableLambda lambdaMinus1574815517 = ComposableLambdaKt.composableLambdaInstance(-1574815517, false, GraphScreenLambdas.sessionExpiredMessage);
    public static final ComposableLambda lambdaMinus1996185097 = ComposableLambdaKt.composableLambdaInstance(-1996185097, false, CardPaints.contentMinus1996185097);
    /**
     * trafficLambda below is assigned this same object, not a new wrapper with its own key. The
     * alias relies on this field being initialised before it.
     */
    public static final ComposableLambda lambdaMinus1601103939 = ComposableLambdaKt.composableLambdaInstance(-1601103939, false, GraphScreenLambdas.backAction);
    public static final ComposableLambda lambdaMinus328795734 = ComposableLambdaKt.composableLambdaInstance(-328795734, false, GraphScreenLambdas.moreAction);
    public static final ComposableLambda lambda365570978 = ComposableLambdaKt.composableLambdaInstance(365570978, false, GraphScreenLambdas.exportCsvLabel);
    public static final ComposableLambda lambda1572713727 = ComposableLambdaKt.composableLambdaInstance(1572713727, false, GraphScreenLambdas.toolbarIcon);
    public static final ComposableLambda lambda67086539 = ComposableLambdaKt.composableLambdaInstance(67086539, false, GraphScreenLambdas.shareCsvLabel);
    public static final ComposableLambda lambda490098408 = ComposableLambdaKt.composableLambdaInstance(490098408, false, GraphScreenLambdas.leadingIcon);
    public static final ComposableLambda lambdaMinus1322867959 = ComposableLambdaKt.composableLambdaInstance(-1322867959, false, GraphScreenLambdas.refreshAction);
    /**
     * PrimaryContainerIcon.INSTANCE and WhiteIcon.INSTANCE pass singleton body objects instead of
     * fields of a shared class.
     */
    public static final ComposableLambda lambdaMinus391148578 = ComposableLambdaKt.composableLambdaInstance(-391148578, false, PrimaryContainerIcon.INSTANCE);
    public static final ComposableLambda lambda1895559070 = ComposableLambdaKt.composableLambdaInstance(1895559070, false, WhiteIcon.INSTANCE);
    public static final ComposableLambda lambda1619662736 = ComposableLambdaKt.composableLambdaInstance(1619662736, false, CardDrawer.content1619662736);
    public static final ComposableLambda lambdaMinus1686455885 = ComposableLambdaKt.composableLambdaInstance(-1686455885, false, Callbacks.contentMinus1686455885);
    public static final ComposableLambda lambdaMinus1118291641 = ComposableLambdaKt.composableLambdaInstance(-1118291641, false, ButtonLabels2.contentMinus1118291641);
    public static final ComposableLambda lambdaMinus1582412536 = ComposableLambdaKt.composableLambdaInstance(-1582412536, false, DashboardStrings.contentMinus1582412536);
    public static final ComposableLambda lambdaMinus775167029 = ComposableLambdaKt.composableLambdaInstance(-775167029, false, DashboardStrings.contentMinus775167029);
    public static final ComposableLambda lambdaMinus784221102 = ComposableLambdaKt.composableLambdaInstance(-784221102, false, GraphScreenLambdas.searchPlaceholder);
    public static final ComposableLambda lambdaMinus860059663 = ComposableLambdaKt.composableLambdaInstance(-860059663, false, GraphScreenLambdas.exportIcon);
    // Fields that the screens read under these names; the bodies of the new ones are in DashboardStrings.
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(1429087715, false, DashboardStrings.titleLambda);
    /**
     * Both keys here differ from each other and from every key above, since Compose tells groups
     * apart by these numbers.
     */
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(-1650223094, false, DashboardStrings.subtitleLambda);
    // The graph screen's navigation icon: the back icon of lambdaMinus1601103939 (FendeViaScreen.kt:144).
    public static final ComposableLambda trafficLambda = lambdaMinus1601103939;
}
