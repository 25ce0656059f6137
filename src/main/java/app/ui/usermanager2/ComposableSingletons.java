/*
 * Holds one ComposableLambda for each reusable content block of the user manager screens, all
 * built once when the class initializes and read by the screens as static fields. Each entry wraps
 * a Function2 body with composableLambdaInstance and passes a fixed key, which is the same number
 * the shown bodies pass to traceEventStart, such as 1405766060 for AnswerPlaceholderLambda or
 * -2133025775 for WhiteIconLambda. Bodies come either from singleton classes through their
 * INSTANCE or instance field, or from static fields of ScreenLambdas and SharedLambdas. Two footer
 * fields reuse an existing entry instead of creating their own.
 */
package app.ui.usermanager2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Field names do not always match what the body draws, so check the wrapped body before
     * relying on a name; this one wraps SharedLambdas.lambda1.
     */
    public static final ComposableLambda selfTestLambda = ComposableLambdaKt.composableLambdaInstance(1097395457, false, SharedLambdas.lambda1);
    /**
     * Every entry passes false as the tracking argument; the shown singleton bodies capture
     * nothing, so the block they hold never changes and needs no tracking.
     */
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(1875697685, false, ScreenLambdas.lambda2);
    public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(179674326, false, ScreenLambdas.lambda3);
    /**
     * Wraps WhiteIconLambda, which draws the placeholder icon tinted white with no modifier and no
     * content description, whatever the field name suggests.
     */
    public static final ComposableLambda signInIconLambda = ComposableLambdaKt.composableLambdaInstance(-2133025775, false, WhiteIconLambda.INSTANCE);
    public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(1874481601, false, ScreenLambdas.lambda5);
    public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(-39768849, false, ScreenLambdas.lambda6);
    public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(-224080905, false, ScreenLambdas.lambda7);
    public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(1745599738, false, ScreenLambdas.lambda8);
    public static final ComposableLambda composableLambda9 = ComposableLambdaKt.composableLambdaInstance(-1920845906, false, ScreenLambdas.lambda9);
    public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(1156641777, false, ScreenLambdas.lambda10);
    public static final ComposableLambda composableLambda11 = ComposableLambdaKt.composableLambdaInstance(1298912245, false, ScreenLambdas.lambda11);
    public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(235702758, false, ScreenLambdas.lambda12);
    public static final ComposableLambda usersFilterLambda = ComposableLambdaKt.composableLambdaInstance(967878213, false, UserManagerToolbarIconSingleton.INSTANCE);
    public static final ComposableLambda composableLambda14 = ComposableLambdaKt.composableLambdaInstance(-1173820569, false, SmallToolbarIconSingleton.INSTANCE);
    public static final ComposableLambda composableLambda15 = ComposableLambdaKt.composableLambdaInstance(-376588080, false, ScreenLambdas.lambda15);
    public static final ComposableLambda composableLambda16 = ComposableLambdaKt.composableLambdaInstance(-1804008697, false, ScreenLambdas.lambda16);
    public static final ComposableLambda composableLambda17 = ComposableLambdaKt.composableLambdaInstance(-2107866232, false, ScreenLambdas.lambda17);
    public static final ComposableLambda composableLambda18 = ComposableLambdaKt.composableLambdaInstance(1316448182, false, SmallActionIconSingleton.INSTANCE);
    /**
     * DeleteSelectedButtonLabel is read through a lower-case instance field, unlike the INSTANCE
     * field most singleton bodies use, so keep that name if the class changes.
     */
    public static final ComposableLambda composableLambda19 = ComposableLambdaKt.composableLambdaInstance(859825707, false, DeleteSelectedButtonLabel.instance);
    public static final ComposableLambda composableLambda20 = ComposableLambdaKt.composableLambdaInstance(2081922739, false, UserManagerItemLambda.INSTANCE);
    public static final ComposableLambda composableLambda21 = ComposableLambdaKt.composableLambdaInstance(1903345345, false, SharedLambdas.lambda21);
    /**
     * This entry is also published below as limitationsFooterLambda and profilesFooterLambda, so
     * changing its body or key changes both footers as well.
     */
    public static final ComposableLambda composableLambda22 = ComposableLambdaKt.composableLambdaInstance(-121193965, false, UserManagerItemLambda2.INSTANCE);
    public static final ComposableLambda composableLambda23 = ComposableLambdaKt.composableLambdaInstance(1130627342, false, SingletonLambda23.INSTANCE);
    public static final ComposableLambda composableLambda24 = ComposableLambdaKt.composableLambdaInstance(-1407510965, false, ScreenLambdas.lambda24);
    public static final ComposableLambda usersListLambda = ComposableLambdaKt.composableLambdaInstance(881965452, false, RefreshIconSingleton.INSTANCE);
    /**
     * Wraps IconSize18Lambda, which draws the close icon at 18 dp; its trace key 1749681349
     * matches the key given here.
     */
    public static final ComposableLambda iconSize18Lambda = ComposableLambdaKt.composableLambdaInstance(1749681349, false, IconSize18Lambda.INSTANCE);
    public static final ComposableLambda composableLambda27 = ComposableLambdaKt.composableLambdaInstance(1737860304, false, UserManagerItemLambda3.instance);
    public static final ComposableLambda composableLambda28 = ComposableLambdaKt.composableLambdaInstance(1089977633, false, SharedLambdas.lambda28);
    public static final ComposableLambda composableLambda29 = ComposableLambdaKt.composableLambdaInstance(-1283393934, false, SharedLambdas.lambda29);
    public static final ComposableLambda composableLambda30 = ComposableLambdaKt.composableLambdaInstance(1283334029, false, SingletonLambda30.INSTANCE);
    public static final ComposableLambda composableLambda31 = ComposableLambdaKt.composableLambdaInstance(499354551, false, CloseSessionTitle.INSTANCE);
    public static final ComposableLambda composableLambda32 = ComposableLambdaKt.composableLambdaInstance(1202667222, false, ScreenLambdas.lambda32);
    public static final ComposableLambda composableLambda33 = ComposableLambdaKt.composableLambdaInstance(-205058728, false, ScreenLambdas.lambda33);
    public static final ComposableLambda composableLambda34 = ComposableLambdaKt.composableLambdaInstance(-1239754703, false, ScreenLambdas.lambda34);
    /**
     * Wraps IconSize20Lambda, which draws the placeholder icon at 20 dp, a different icon from the
     * 18 dp entry despite the matching names.
     */
    public static final ComposableLambda iconSize20Lambda = ComposableLambdaKt.composableLambdaInstance(818851567, false, IconSize20Lambda.INSTANCE);
    public static final ComposableLambda composableLambda36 = ComposableLambdaKt.composableLambdaInstance(-1524122282, false, ScreenLambdas.lambda36);
    public static final ComposableLambda composableLambda37 = ComposableLambdaKt.composableLambdaInstance(-933847430, false, ScreenLambdas.lambda37);
    public static final ComposableLambda composableLambda38 = ComposableLambdaKt.composableLambdaInstance(-1623678920, false, ScreenLambdas.lambda38);
    public static final ComposableLambda composableLambda39 = ComposableLambdaKt.composableLambdaInstance(284572910, false, ScreenLambdas.lambda39);
    public static final ComposableLambda composableLambda40 = ComposableLambdaKt.composableLambdaInstance(-546080724, false, ScreenLambdas.lambda40);
    public static final ComposableLambda composableLambda41 = ComposableLambdaKt.composableLambdaInstance(1555270470, false, SharedLambdas.lambda41);
    public static final ComposableLambda composableLambda42 = ComposableLambdaKt.composableLambdaInstance(-1354275627, false, SharedLambdas.lambda42);
    public static final ComposableLambda composableLambda43 = ComposableLambdaKt.composableLambdaInstance(1956239194, false, DeleteButtonContent.INSTANCE);
    public static final ComposableLambda composableLambda44 = ComposableLambdaKt.composableLambdaInstance(291873968, false, SharedLambdas.lambda44);
    public static final ComposableLambda composableLambda45 = ComposableLambdaKt.composableLambdaInstance(290258177, false, SharedLambdas.lambda45);
    /**
     * Wraps AnswerPlaceholderLambda, which draws the answer placeholder string centered.
     */
    public static final ComposableLambda centeredPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(1405766060, false, AnswerPlaceholderLambda.INSTANCE);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-92050017, false, SharedLambdas.lambda47);
    /**
     * Fields under the names that the screens read, which the first commit's holder lacks. The two
     * list footers are the 72 dp spacer item of composableLambda22.
     */
    public static final ComposableLambda limitationsFooterLambda = composableLambda22;
    /**
     * Points to the same object as composableLambda22 and is not a copy; static fields initialize
     * in declaration order, so both aliases must stay below that field or they would read null.
     */
    public static final ComposableLambda profilesFooterLambda = composableLambda22;
    /**
     * Reading SharedLambdas.confirmLabelLambda and the fields after it runs SharedLambdas' class
     * initialization if it has not run yet, so those fields are set before they are wrapped here.
     */
    public static final ComposableLambda confirmLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1693491923, false, SharedLambdas.confirmLabelLambda);
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(583189093, false, SharedLambdas.placeholderLambda);
    public static final ComposableLambda leadingIconLambda = ComposableLambdaKt.composableLambdaInstance(-798570154, false, SharedLambdas.leadingIconLambda);
    /**
     * The names under which the v7 screen's dialog and hero header content (DialogDismissContent,
     * HeroHeaderContent2, as UserManagerV7Composables) read this holder.
     */
    public static final ComposableLambda bulkDeleteLabel = ComposableLambdaKt.composableLambdaInstance(633573804, false, SharedLambdas.bulkDeleteLabel);
    /**
     * Like every other entry, created eagerly: the first read of any field in this holder builds
     * all of them.
     */
    public static final ComposableLambda heroRefreshIcon = ComposableLambdaKt.composableLambdaInstance(1580966836, false, SharedLambdas.heroRefreshIcon);
    public static final ComposableLambda menuButtonContent = ComposableLambdaKt.composableLambdaInstance(-1401662637, false, SharedLambdas.menuButtonContent);
    public static final ComposableLambda actionButtonContent = ComposableLambdaKt.composableLambdaInstance(-602391156, false, SharedLambdas.actionButtonContent);
}
