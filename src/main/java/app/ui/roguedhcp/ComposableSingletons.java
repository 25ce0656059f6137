/*
 * Holds each composable lambda of the rogue DHCP screen as a static final ComposableLambda. Each
 * is created once, when the class initializes, by composableLambdaInstance with a fixed key,
 * tracked set to false, and a body object. The bodies come from holder classes such as
 * ButtonLambdas and DashboardStrings, or from singleton classes. Callers read these shared
 * instances instead of building a new lambda on each composition, and no field changes after
 * initialization.
 */
package app.ui.roguedhcp;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambdas of the rogue DHCP screen
public abstract class ComposableSingletons {

    /**
     * Each key in this class is distinct. It is the group identity Compose uses for that lambda,
     * so keep it stable and unique when adding or editing a field.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1165486370, false, DashboardStrings.lambda1Body);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1533642075, false, ButtonLambdas.lambda2Body);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(938137958, false, ButtonLambdas.lambda3Body);

    /**
     * lambda4, lambda11 and lambda12 use a class singleton (Finding, CardData, RogueDhcpInfoCard)
     * as the body instead of a field of a holder class.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(910929106, false, Finding.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1540994356, false, ButtonLambdas.lambda5Body);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1299202298, false, ButtonLambdas.lambda6Body);

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-751709182, false, ButtonLambdas.lambda7Body);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1780871301, false, ButtonLambdas.lambda8Body);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-594174663, false, ButtonLambdas.lambda9Body);

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-2030787332, false, ButtonLambdas.lambda10Body);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-369971319, false, CardData.INSTANCE);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1964925458, false, RogueDhcpInfoCard.INSTANCE);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1617216080, false, ButtonLambdas.lambda13Body);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1470421296, false, ButtonLambdas.lambda14Body);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-977043363, false, ButtonLambdas.lambda15Body);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-452237252, false, ButtonLambdas.lambda16Body);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1049035348, false, ButtonLambdas.lambda17Body);

    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1418432909, false, ButtonLambdas.lambda18Body);

    /**
     * lambda19, lambda24 and lambda25 take their body from a lowercase instance field rather than
     * INSTANCE.
     */
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-1343176779, false, CardTextComposable.instance);

    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-1645776198, false, DashboardStrings.lambda20Body);

    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(248557688, false, DashboardStrings.lambda21Body);

    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(1194741331, false, ButtonLambdas.lambda22Body);

    /**
     * The key 1712281797 is the same key DeleteIconContent passes to traceEventStart, which ties
     * this field to that body.
     */
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(1712281797, false, DeleteIconContent.INSTANCE);

    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(1677012398, false, CopyButtonContent.instance);

    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(545943127, false, ShareButtonContent.instance);

    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(2033215915, false, DashboardStrings.lambda26Body);

    // Confirm button of the block entry dialog (ComposeContentLambda4), the empty interface menu entry
    // (DropdownMenuContent2) and the back arrow of the top bar (ScreenActionContent)
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1379819575, false, DashboardStrings.footerLambda);
    /**
     * sectionLambda and dialogTitleLambda, like footerLambda, draw their bodies from
     * DashboardStrings. All fields are initialized in declaration order during class
     * initialization, so each one is set before any caller can read it.
     */
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(1562574077, false, DashboardStrings.sectionLambda);
    public static final ComposableLambda dialogTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1571447872, false, DashboardStrings.dialogTitleLambda);
}
