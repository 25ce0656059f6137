/*
 * Holds shared composable lambda objects that are built once when the class is first initialized,
 * so screens can pass the same instance on every composition instead of creating a new block each
 * time. Each field wraps a content block from FirewallContent, FirewallScreenLabels,
 * DashboardStrings, ButtonLambdas, CardData or MoreIconContent in
 * ComposableLambdaKt.composableLambdaInstance, together with an int key and a false tracking flag.
 * Every field is final and assigned only in the static initializer, so nothing here changes after
 * class setup and callers only read the fields.
 */
package firewall;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract and given only static members, so it is never instantiated and acts purely as
 * a holder for the lambda constants.
 */
public abstract class ComposableSingletons {

    /**
     * The numbered fields follow the order of the initializer, not a grouping by source. For
     * example, composable02 to composable04 wrap ButtonLambdas blocks while composable05 to
     * composable09 wrap FirewallContent blocks.
     */
    public static final ComposableLambda composable01;
    public static final ComposableLambda composable02;
    public static final ComposableLambda composable03;
    public static final ComposableLambda composable04;
    public static final ComposableLambda composable05;
    public static final ComposableLambda composable06;
    public static final ComposableLambda composable07;
    public static final ComposableLambda composable08;
    public static final ComposableLambda composable09;
    public static final ComposableLambda composable10;
    public static final ComposableLambda composable11;
    public static final ComposableLambda composable12;
    public static final ComposableLambda composable13;
    public static final ComposableLambda composable14;
    public static final ComposableLambda composable15;
    public static final ComposableLambda composable16;
    public static final ComposableLambda composable17;
    public static final ComposableLambda composable18;
    public static final ComposableLambda composable19;
    public static final ComposableLambda composable20;
    public static final ComposableLambda composable21;
    public static final ComposableLambda composable22;
    public static final ComposableLambda composable23;
    public static final ComposableLambda composable24;
    public static final ComposableLambda composable25;
    public static final ComposableLambda composable26;
    public static final ComposableLambda composable27;
    public static final ComposableLambda composable28;
    public static final ComposableLambda composable29;
    public static final ComposableLambda composable30;
    public static final ComposableLambda composable31;
    public static final ComposableLambda composable32;
    public static final ComposableLambda composable33;
    public static final ComposableLambda composable34;
    public static final ComposableLambda composable35;
    public static final ComposableLambda composable36;
    public static final ComposableLambda composable37;
    public static final ComposableLambda composable38;
    public static final ComposableLambda composable39;
    public static final ComposableLambda composable40;
    public static final ComposableLambda composable41;
    public static final ComposableLambda composable42;
    public static final ComposableLambda composable43;
    public static final ComposableLambda composable44;
    public static final ComposableLambda composable45;
    public static final ComposableLambda composable46;
    public static final ComposableLambda composable47;
    public static final ComposableLambda composable48;
    // Names that screens read; navigationIcon is the back icon of composable05, the others are in
    // FirewallScreenLabels.
    public static final ComposableLambda navigationIcon;
    /**
     * fabIcon, clearSearchIcon and ruleEditorButtonContent each wrap the FirewallScreenLabels
     * block that has the same name as the field.
     */
    public static final ComposableLambda fabIcon;
    public static final ComposableLambda clearSearchIcon;
    public static final ComposableLambda ruleEditorButtonContent;

    static {
        // The first argument is the group key that identifies this lambda to the Compose runtime.
        // No two keys in this initializer are equal, so each field gets its own key even where two
        // fields wrap the same block. The false argument leaves the lambda untracked, which fits
        // fields that are never reassigned with a new block.
        composable01 = ComposableLambdaKt.composableLambdaInstance(-1502846863, false, DashboardStrings.k);
        // Reading any field runs this initializer, which reads the source classes' static fields
        // and so initializes those classes first. If one of them read ComposableSingletons during
        // its own setup, it would see null here.
        composable02 = ComposableLambdaKt.composableLambdaInstance(-1288591995, false, ButtonLambdas.o);
        composable03 = ComposableLambdaKt.composableLambdaInstance(-1992454970, false, ButtonLambdas.w);
        composable04 = ComposableLambdaKt.composableLambdaInstance(-678889934, false, ButtonLambdas.H);
        // composable05 to composable09 and composable48 are the only numbered fields fed from
        // FirewallContent.
        composable05 = ComposableLambdaKt.composableLambdaInstance(2047189292, false, FirewallContent.BackIconContent);
        composable06 = ComposableLambdaKt.composableLambdaInstance(-1903734944, false, FirewallContent.ScanIconContent);
        composable07 = ComposableLambdaKt.composableLambdaInstance(1384307721, false, FirewallContent.RefreshIconContent);
        composable08 = ComposableLambdaKt.composableLambdaInstance(910563280, false, FirewallContent.GuideIconContent);
        composable09 = ComposableLambdaKt.composableLambdaInstance(1547886839, false, FirewallContent.TitleTextContent);
        composable10 = ComposableLambdaKt.composableLambdaInstance(886991865, false, ButtonLambdas.k);
        composable11 = ComposableLambdaKt.composableLambdaInstance(478758770, false, ButtonLambdas.l);
        composable12 = ComposableLambdaKt.composableLambdaInstance(1379585237, false, DashboardStrings.l);
        // composable13 is the only field built from CardData.
        composable13 = ComposableLambdaKt.composableLambdaInstance(-337806398, false, CardData.j);
        composable14 = ComposableLambdaKt.composableLambdaInstance(-1685895347, false, DashboardStrings.m);
        composable15 = ComposableLambdaKt.composableLambdaInstance(535051147, false, DashboardStrings.n);
        composable16 = ComposableLambdaKt.composableLambdaInstance(-366886490, false, ButtonLambdas.m);
        composable17 = ComposableLambdaKt.composableLambdaInstance(-1403896891, false, ButtonLambdas.n);
        composable18 = ComposableLambdaKt.composableLambdaInstance(-368519846, false, DashboardStrings.o);
        composable19 = ComposableLambdaKt.composableLambdaInstance(1004319209, false, DashboardStrings.p);
        composable20 = ComposableLambdaKt.composableLambdaInstance(1564491887, false, ButtonLambdas.p);
        // MoreIconContent supplies its block through a static instance field, where the other
        // sources use named members.
        composable21 = ComposableLambdaKt.composableLambdaInstance(-957084757, false, MoreIconContent.instance);
        composable22 = ComposableLambdaKt.composableLambdaInstance(780908211, false, ButtonLambdas.q);
        composable23 = ComposableLambdaKt.composableLambdaInstance(-977519562, false, ButtonLambdas.r);
        composable24 = ComposableLambdaKt.composableLambdaInstance(-2112977686, false, ButtonLambdas.s);
        composable25 = ComposableLambdaKt.composableLambdaInstance(255047085, false, ButtonLambdas.t);
        composable26 = ComposableLambdaKt.composableLambdaInstance(2015037483, false, ButtonLambdas.u);
        composable27 = ComposableLambdaKt.composableLambdaInstance(88094958, false, ButtonLambdas.v);
        composable28 = ComposableLambdaKt.composableLambdaInstance(-1784889722, false, DashboardStrings.q);
        composable29 = ComposableLambdaKt.composableLambdaInstance(-945460821, false, DashboardStrings.r);
        composable30 = ComposableLambdaKt.composableLambdaInstance(1002482522, false, ButtonLambdas.x);
        composable31 = ComposableLambdaKt.composableLambdaInstance(-1392812587, false, ButtonLambdas.y);
        composable32 = ComposableLambdaKt.composableLambdaInstance(-1057952514, false, ButtonLambdas.z);
        composable33 = ComposableLambdaKt.composableLambdaInstance(-1057159823, false, ButtonLambdas.A);
        composable34 = ComposableLambdaKt.composableLambdaInstance(1008760026, false, ButtonLambdas.B);
        composable35 = ComposableLambdaKt.composableLambdaInstance(1579906525, false, ButtonLambdas.C);
        composable36 = ComposableLambdaKt.composableLambdaInstance(939065603, false, ButtonLambdas.D);
        composable37 = ComposableLambdaKt.composableLambdaInstance(1013617598, false, ButtonLambdas.E);
        composable38 = ComposableLambdaKt.composableLambdaInstance(71841607, false, ButtonLambdas.F);
        composable39 = ComposableLambdaKt.composableLambdaInstance(-371050896, false, ButtonLambdas.G);
        composable40 = ComposableLambdaKt.composableLambdaInstance(57685196, false, ButtonLambdas.I);
        composable41 = ComposableLambdaKt.composableLambdaInstance(611849397, false, ButtonLambdas.J);
        composable42 = ComposableLambdaKt.composableLambdaInstance(1128461944, false, ButtonLambdas.K);
        composable43 = ComposableLambdaKt.composableLambdaInstance(-1314782603, false, DashboardStrings.s);
        composable44 = ComposableLambdaKt.composableLambdaInstance(-308766522, false, DashboardStrings.t);
        composable45 = ComposableLambdaKt.composableLambdaInstance(1292034273, false, ButtonLambdas.L);
        composable46 = ComposableLambdaKt.composableLambdaInstance(1577170176, false, ButtonLambdas.M);
        composable47 = ComposableLambdaKt.composableLambdaInstance(1782787036, false, ButtonLambdas.N);
        // composable48 is the last numbered field and the only one that wraps
        // FirewallContent.TrailingIconContent.
        composable48 = ComposableLambdaKt.composableLambdaInstance(1896549544, false, FirewallContent.TrailingIconContent);
        // composable05 and navigationIcon wrap the same BackIconContent block but carry different
        // keys, so they are two separate lambda objects. Changing the block affects both fields,
        // while changing one key affects only that field.
        navigationIcon = ComposableLambdaKt.composableLambdaInstance(1966878273, false, FirewallContent.BackIconContent);
        // These keys, like all the others, differ from every numbered key, so a named field never
        // shares a group key with a numbered one.
        fabIcon = ComposableLambdaKt.composableLambdaInstance(-1556951878, false, FirewallScreenLabels.fabIcon);
        clearSearchIcon = ComposableLambdaKt.composableLambdaInstance(-1008774076, false, FirewallScreenLabels.clearSearchIcon);
        ruleEditorButtonContent = ComposableLambdaKt.composableLambdaInstance(-2044524173, false, FirewallScreenLabels.ruleEditorButtonContent);
    }
}
