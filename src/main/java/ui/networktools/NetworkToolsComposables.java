/*
 * Holds the network tools screen's composable lambdas as static ComposableLambda instances, each
 * created once when the class loads. Every field wraps an existing Function2 body under a fixed
 * integer key with tracking off (the false argument). Bodies come from DashboardStrings,
 * ButtonLambdas, NetworkToolsScreenLabels or a singleton INSTANCE. Screens reference these fields
 * instead of building new lambdas, so the same object is passed on every recomposition and Compose
 * can see the argument as unchanged.
 */
package ui.networktools;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and made only of static fields, so it cannot be instantiated directly and acts as a
 * holder.
 */
public abstract class NetworkToolsComposables {
    /**
     * Fields initialize top to bottom at class load, and each one reads its body field from
     * another class, which runs that class's static initialization first. The keys here are all
     * distinct, and each key fixes the group identity Compose uses for that lambda's content.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1204886807, false, DashboardStrings.content1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1085389355, false, ButtonLambdas.content2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1664155500, false, ButtonLambdas.content3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(754943954, false, ButtonLambdas.content4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1437536570, false, DashboardStrings.content5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1066242771, false, ButtonLambdas.content6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-873471421, false, ButtonLambdas.content7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(546685048, false, ButtonLambdas.content8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(817536606, false, ButtonLambdas.content9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(1250938671, false, ButtonLambdas.content10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1462877343, false, ButtonLambdas.content11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(856180330, false, ButtonLambdas.content12);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-499434472, false, ButtonLambdas.content13);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1730761520, false, ButtonLambdas.content14);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1363102260, false, ButtonLambdas.content15);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(981269109, false, ButtonLambdas.content16);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-755168246, false, ButtonLambdas.content17);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-709356747, false, ButtonLambdas.content18);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(553524719, false, ButtonLambdas.content19);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-2147032049, false, ButtonLambdas.content20);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(999913962, false, ButtonLambdas.content21);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(1490223114, false, ButtonLambdas.content22);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(515408903, false, ButtonLambdas.content23);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-759514743, false, ButtonLambdas.content24);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-1904689086, false, ButtonLambdas.content25);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(-1424943382, false, ButtonLambdas.content26);
    /**
     * For the singleton bodies the key matches the one the body passes to traceEventStart:
     * -674639545 here, -945104336 for lambda29, -226299184 for lambda31 and 497144050 for
     * lambda34.
     */
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(-674639545, false, NetworkToolsIconLambda.INSTANCE);
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(-432585965, false, ButtonLambdas.content28);
    /**
     * NetworkToolsIconLambda and NetworkToolsIconAltLambda draw the same 16 dp sort icon. They
     * stay separate objects with separate keys, so lambda27 and lambda29 are never the same
     * instance.
     */
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(-945104336, false, NetworkToolsIconAltLambda.INSTANCE);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-1580334848, false, ButtonLambdas.content30);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(-226299184, false, NetworkToolsSmallIconLambda.INSTANCE);
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(195224828, false, NetworkToolsLambda32.INSTANCE);
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(-1219509019, false, NetworkToolsLambda33.INSTANCE);
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(497144050, false, ClearRecentIconLambda.INSTANCE);
    /**
     * Names that screens read; the bodies are in NetworkToolsScreenLabels.
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(1446940017, false, NetworkToolsScreenLabels.navigationIcon);
    /**
     * Like navigationIcon, these two take their bodies from NetworkToolsScreenLabels, each under
     * its own key.
     */
    public static final ComposableLambda bandwidthIconLambda = ComposableLambdaKt.composableLambdaInstance(555182647, false, NetworkToolsScreenLabels.bandwidthIconLambda);
    public static final ComposableLambda bandwidthToolbarIconLambda = ComposableLambdaKt.composableLambdaInstance(-1585799851, false, NetworkToolsScreenLabels.bandwidthToolbarIconLambda);
}
