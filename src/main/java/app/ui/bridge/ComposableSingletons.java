/*
 * Holds the screen's composable bodies as static ComposableLambda instances, each made once during
 * class initialization from a fixed integer key and a singleton body taken from
 * BridgeHostsSingletons, BridgeHostsLambdas or an INSTANCE field. Being static finals, one
 * instance of each serves every use. Each passes false as the tracked flag.
 */
package app.ui.bridge;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Field numbers do not follow the body numbers: lambda2 wraps hostLambda10 and lambda10 wraps
     * hostLambda1, so look up the body rather than assume it from the suffix.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(142450769, false, BridgeHostsSingletons.loginAgainLabel);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1762317098, false, BridgeHostsLambdas.hostLambda10);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1346990281, false, BridgeHostsLambdas.hostLambda17);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1564084062, false, BridgeHostsSingletons.deleteLabel);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-787836508, false, BridgeHostsSingletons.cancelLabel);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-84296535, false, BridgeHostsLambdas.hostLambda19);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1778068003, false, BridgeHostsLambdas.hostLambda20);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1773845923, false, BridgeHostsLambdas.hostLambda21);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1739166481, false, BridgeHostsLambdas.hostLambda22);
    /**
     * lambda10 to lambda16 wrap hostLambda1 to hostLambda7 in order, and hostLambda8, 9 and 11
     * follow at lambda18 to lambda20, after the loading item.
     */
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(741081126, false, BridgeHostsLambdas.hostLambda1);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1078333259, false, BridgeHostsLambdas.hostLambda2);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(422518957, false, BridgeHostsLambdas.hostLambda3);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-1162800822, false, BridgeHostsLambdas.hostLambda4);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-865880042, false, BridgeHostsLambdas.hostLambda5);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(355202419, false, BridgeHostsLambdas.hostLambda6);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(627470631, false, BridgeHostsLambdas.hostLambda7);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-1604654913, false, BridgeHostsSingletons.loadingIndicatorItem);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(829614861, false, BridgeHostsLambdas.hostLambda8);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(400259275, false, BridgeHostsLambdas.hostLambda9);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(1859323570, false, BridgeHostsLambdas.hostLambda11);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(1309841207, false, BridgeHostsSingletons.emptyListItem);
    /**
     * From lambda22 on, standalone INSTANCE singletons appear among the entries, such as
     * LazyItemLambda and the three icon lambdas.
     */
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(1807922847, false, LazyItemLambda.INSTANCE);
    /**
     * Key -1653018787 equals the one BridgeTrailingIconLambda passes to traceEventStart, so
     * changing one without the other separates the trace event from this registration.
     */
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-1653018787, false, BridgeTrailingIconLambda.INSTANCE);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-1002264498, false, BridgeHostsLambdas.hostLambda12);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(1277200261, false, BridgeHostsLambdas.hostLambda13);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(1636614598, false, BridgeHostsLambdas.hostLambda14);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(1996028935, false, BridgeHostsLambdas.hostLambda15);
    /**
     * Likewise, 1549230242 is shared with BridgeSecondaryIconLambda, and -1238819509 on lambda30
     * with BridgeTertiaryIconLambda.
     */
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(1549230242, false, BridgeSecondaryIconLambda.INSTANCE);
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(-408461229, false, BridgeHostsLambdas.hostLambda16);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-1238819509, false, BridgeTertiaryIconLambda.INSTANCE);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(-1384647492, false, BridgeHostsLambdas.hostLambda18);
    /**
     * Across all 33 instances, including navigationIcon below, no key repeats, so a new entry
     * needs a key not used here.
     */
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(-1686870094, false, DeleteButtonLambda.INSTANCE);
    /**
     * Back arrow of the top bar (ScreenActionContent reads it).
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(956678403, false, BridgeHostsLambdas.navigationIcon);
}
