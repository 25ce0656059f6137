/*
 * Holds shared composable lambda instances for the customer screens. Each is built once when the
 * class is first loaded and then reused by every composition that refers to it. Each field wraps a
 * content block in a ComposableLambda under its own integer group key. The block comes from
 * DashboardStrings, from ButtonLambdas, or from a singleton object. Callers therefore get one
 * stable object to pass as a content slot instead of a new lambda on each recomposition.
 * SaveButtonContent, for example, casts FooterLambda to Function3 and hands it to a Material3
 * Button as its content.
 */
package app.ui.customers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Class CustomerComposables represents composable function top-level definitions
 */
public abstract class CustomerComposables {
    /**
     * The first argument to composableLambdaInstance is the group key Compose uses to identify
     * this lambda's group. Keep each key distinct and unchanged: a new key makes Compose treat the
     * content as a different group and drop any state remembered inside it. The false argument
     * creates the instance untracked, so Compose does not record the scopes that call it in order
     * to invalidate them if its block were replaced. That fits a block fixed for the life of the
     * class.
     */
    public static final ComposableLambda EmptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-1515174721, false, DashboardStrings.customerEmptyStateContent);
    public static final ComposableLambda HeaderLambda = ComposableLambdaKt.composableLambdaInstance(1765324944, false, DashboardStrings.customerHeaderContent);
    /**
     * FooterLambda is the content SaveButtonContent renders inside its save Button. Button's
     * content parameter is a RowScope composable taking the scope, the composer and the changed
     * flags, so the block wrapped here has to accept that three-argument shape.
     */
    public static final ComposableLambda FooterLambda = ComposableLambdaKt.composableLambdaInstance(-798800170, false, ButtonLambdas.customerFooterContent);
    public static final ComposableLambda DialogLambda = ComposableLambdaKt.composableLambdaInstance(-1842452569, false, ButtonLambdas.customerDialogContent);
    /**
     * Each numbered field wraps the block with the same number in its name, so lambda$1 wraps
     * customerLambda1Content and lambda$46 wraps customerLambda46Content. The exceptions are
     * lambda$5 and lambda$11 to lambda$16, which wrap singleton objects such as Finding.INSTANCE
     * or OwesActionButtonContent.instance. Look those up by the object they reference, not by
     * their number.
     */
    public static final ComposableLambda lambda$1 = ComposableLambdaKt.composableLambdaInstance(-2143210686, false, DashboardStrings.customerLambda1Content);
    public static final ComposableLambda lambda$2 = ComposableLambdaKt.composableLambdaInstance(534478226, false, ButtonLambdas.customerLambda2Content);
    public static final ComposableLambda lambda$3 = ComposableLambdaKt.composableLambdaInstance(-1774698067, false, DashboardStrings.customerLambda3Content);
    public static final ComposableLambda lambda$4 = ComposableLambdaKt.composableLambdaInstance(-1293278036, false, ButtonLambdas.customerLambda4Content);
    public static final ComposableLambda lambda$5 = ComposableLambdaKt.composableLambdaInstance(560720336, false, Finding.INSTANCE);
    public static final ComposableLambda lambda$6 = ComposableLambdaKt.composableLambdaInstance(1692934018, false, ButtonLambdas.customerLambda6Content);
    public static final ComposableLambda lambda$7 = ComposableLambdaKt.composableLambdaInstance(1493293669, false, DashboardStrings.customerLambda7Content);
    public static final ComposableLambda lambda$8 = ComposableLambdaKt.composableLambdaInstance(1949215758, false, DashboardStrings.customerLambda8Content);
    public static final ComposableLambda lambda$9 = ComposableLambdaKt.composableLambdaInstance(-1477910835, false, DashboardStrings.customerLambda9Content);
    public static final ComposableLambda lambda$10 = ComposableLambdaKt.composableLambdaInstance(-890523954, false, DashboardStrings.customerLambda10Content);
    public static final ComposableLambda lambda$11 = ComposableLambdaKt.composableLambdaInstance(73595464, false, OwesActionButtonContent.instance);
    public static final ComposableLambda lambda$12 = ComposableLambdaKt.composableLambdaInstance(-884146486, false, PaymentActionButtonContent.instance);
    public static final ComposableLambda lambda$13 = ComposableLambdaKt.composableLambdaInstance(-66251125, false, CopyStatementButtonLabel.INSTANCE);
    public static final ComposableLambda lambda$14 = ComposableLambdaKt.composableLambdaInstance(752567362, false, ShareStatementContent.INSTANCE);
    public static final ComposableLambda lambda$15 = ComposableLambdaKt.composableLambdaInstance(353179766, false, TimelineHeaderItem.INSTANCE);
    public static final ComposableLambda lambda$16 = ComposableLambdaKt.composableLambdaInstance(571653264, false, AccountingTimelineEmptyText.INSTANCE);
    public static final ComposableLambda lambda$17 = ComposableLambdaKt.composableLambdaInstance(1083457849, false, DashboardStrings.customerLambda17Content);
    public static final ComposableLambda lambda$18 = ComposableLambdaKt.composableLambdaInstance(1087839537, false, DashboardStrings.customerLambda18Content);
    public static final ComposableLambda lambda$19 = ComposableLambdaKt.composableLambdaInstance(-157303218, false, DashboardStrings.customerLambda19Content);
    public static final ComposableLambda lambda$20 = ComposableLambdaKt.composableLambdaInstance(-1860648166, false, DashboardStrings.customerLambda20Content);
    public static final ComposableLambda lambda$21 = ComposableLambdaKt.composableLambdaInstance(-146960137, false, DashboardStrings.customerLambda21Content);
    public static final ComposableLambda lambda$22 = ComposableLambdaKt.composableLambdaInstance(-1864810443, false, ButtonLambdas.customerLambda22Content);
    public static final ComposableLambda lambda$23 = ComposableLambdaKt.composableLambdaInstance(-1331802812, false, ButtonLambdas.customerLambda23Content);
    public static final ComposableLambda lambda$24 = ComposableLambdaKt.composableLambdaInstance(-1610475686, false, DashboardStrings.customerLambda24Content);
    public static final ComposableLambda lambda$25 = ComposableLambdaKt.composableLambdaInstance(609770449, false, DashboardStrings.customerLambda25Content);
    public static final ComposableLambda lambda$26 = ComposableLambdaKt.composableLambdaInstance(1672959058, false, DashboardStrings.customerLambda26Content);
    public static final ComposableLambda lambda$27 = ComposableLambdaKt.composableLambdaInstance(-1558819629, false, DashboardStrings.customerLambda27Content);
    public static final ComposableLambda lambda$28 = ComposableLambdaKt.composableLambdaInstance(765846292, false, ButtonLambdas.customerLambda28Content);
    public static final ComposableLambda lambda$29 = ComposableLambdaKt.composableLambdaInstance(-1993170013, false, ButtonLambdas.customerLambda29Content);
    public static final ComposableLambda lambda$30 = ComposableLambdaKt.composableLambdaInstance(243003568, false, ButtonLambdas.customerLambda30Content);
    public static final ComposableLambda lambda$31 = ComposableLambdaKt.composableLambdaInstance(-199474318, false, ButtonLambdas.customerLambda31Content);
    public static final ComposableLambda lambda$32 = ComposableLambdaKt.composableLambdaInstance(-2065256144, false, ButtonLambdas.customerLambda32Content);
    public static final ComposableLambda lambda$33 = ComposableLambdaKt.composableLambdaInstance(-678644415, false, ButtonLambdas.customerLambda33Content);
    public static final ComposableLambda lambda$34 = ComposableLambdaKt.composableLambdaInstance(-1930605412, false, DashboardStrings.customerLambda34Content);
    public static final ComposableLambda lambda$35 = ComposableLambdaKt.composableLambdaInstance(-339105168, false, DashboardStrings.customerLambda35Content);
    public static final ComposableLambda lambda$36 = ComposableLambdaKt.composableLambdaInstance(138946155, false, DashboardStrings.customerLambda36Content);
    public static final ComposableLambda lambda$37 = ComposableLambdaKt.composableLambdaInstance(-1993552364, false, DashboardStrings.customerLambda37Content);
    public static final ComposableLambda lambda$38 = ComposableLambdaKt.composableLambdaInstance(635103, false, ButtonLambdas.customerLambda38Content);
    public static final ComposableLambda lambda$39 = ComposableLambdaKt.composableLambdaInstance(1516676144, false, ButtonLambdas.customerLambda39Content);
    public static final ComposableLambda lambda$40 = ComposableLambdaKt.composableLambdaInstance(-2091412797, false, DashboardStrings.customerLambda40Content);
    public static final ComposableLambda lambda$41 = ComposableLambdaKt.composableLambdaInstance(247407586, false, DashboardStrings.customerLambda41Content);
    public static final ComposableLambda lambda$42 = ComposableLambdaKt.composableLambdaInstance(-1483958247, false, ButtonLambdas.customerLambda42Content);
    public static final ComposableLambda lambda$43 = ComposableLambdaKt.composableLambdaInstance(-1955499352, false, ButtonLambdas.customerLambda43Content);
    public static final ComposableLambda lambda$44 = ComposableLambdaKt.composableLambdaInstance(1606389805, false, DashboardStrings.customerLambda44Content);
    public static final ComposableLambda lambda$45 = ComposableLambdaKt.composableLambdaInstance(1356465086, false, DashboardStrings.customerLambda45Content);
    public static final ComposableLambda lambda$46 = ComposableLambdaKt.composableLambdaInstance(-1147774539, false, DashboardStrings.customerLambda46Content);
    /**
     * From here on the fields carry descriptive names instead of numbers. Each one wraps the
     * ButtonLambdas block of exactly the same name.
     */
    public static final ComposableLambda editorCancelLabel = ComposableLambdaKt.composableLambdaInstance(987628736, false, ButtonLambdas.editorCancelLabel);
    /**
     * lambda26, without the dollar sign, is a different field from lambda$26 above. This one wraps
     * ButtonLambdas.lambda26, while lambda$26 wraps DashboardStrings.customerLambda26Content, so a
     * reference that drops the dollar sign reaches a different composable.
     */
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(-1441053068, false, ButtonLambdas.lambda26);
    public static final ComposableLambda iconContent = ComposableLambdaKt.composableLambdaInstance(-1506851342, false, ButtonLambdas.iconContent);
    public static final ComposableLambda currencyDialogButtonContent = ComposableLambdaKt.composableLambdaInstance(-1081580466, false, ButtonLambdas.currencyDialogButtonContent);
    /**
     * The text and icon blocks for the first and second items are separate instances. Each can
     * therefore be passed to its own slot without the other.
     */
    public static final ComposableLambda firstItemText = ComposableLambdaKt.composableLambdaInstance(-929500009, false, ButtonLambdas.firstItemText);
    public static final ComposableLambda firstItemIcon = ComposableLambdaKt.composableLambdaInstance(-2095869099, false, ButtonLambdas.firstItemIcon);
    public static final ComposableLambda secondItemText = ComposableLambdaKt.composableLambdaInstance(-1759526765, false, ButtonLambdas.secondItemText);
    public static final ComposableLambda secondItemIcon = ComposableLambdaKt.composableLambdaInstance(-1486348792, false, ButtonLambdas.secondItemIcon);
    public static final ComposableLambda cancelArchiveContent = ComposableLambdaKt.composableLambdaInstance(-231953040, false, ButtonLambdas.cancelArchiveContent);
    public static final ComposableLambda renewButtonContent = ComposableLambdaKt.composableLambdaInstance(-176622521, false, ButtonLambdas.renewButtonContent);
    /**
     * emptyStateContent is a different field from EmptyStateLambda at the top, and the two are not
     * interchangeable. This one wraps ButtonLambdas.emptyStateContent, while EmptyStateLambda
     * wraps DashboardStrings.customerEmptyStateContent.
     */
    public static final ComposableLambda emptyStateContent = ComposableLambdaKt.composableLambdaInstance(-895167034, false, ButtonLambdas.emptyStateContent);
}
