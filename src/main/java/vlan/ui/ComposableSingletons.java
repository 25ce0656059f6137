/*
 * Holds one shared composable wrapper for each small piece of UI used by the VLAN screen, so
 * callers can pass a stable object instead of allocating a new lambda on every recomposition. Each
 * field hands a body to ComposableLambdaKt.composableLambdaInstance together with an integer group
 * key. The bodies come from DashboardStrings, VlanScreenLambdas, CardDrawer, VlanScreenLabels or a
 * single-instance class. All fields are static finals, so they are built once, in declaration
 * order, when the class initializes, and are only read after that. Callers such as
 * DialogButtonContent fetch them by name and cast them to the function type their slot expects.
 */
package vlan.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Declared abstract and has no instance members, so it cannot be instantiated and serves only as a
 * namespace for the static fields below.
 */
public abstract class ComposableSingletons {
    /**
     * Named ComposableLambdaHolder instead of following the numbered pattern, but built the same
     * way: a group key, false for tracked, and the body held in DashboardStrings.lambda1. With
     * tracked set to false, the wrapper does not record the scopes that read it, which suits a
     * body that never changes once the field is set.
     */
    public static final ComposableLambda ComposableLambdaHolder = ComposableLambdaKt.composableLambdaInstance(937103896, false, DashboardStrings.lambda1);
    /**
     * The VlanScreenLambdas fields are mixed in among those drawing from DashboardStrings and
     * CardDrawer. Callers pick a fragment by its field name, not by the class that holds its body,
     * so renaming or reordering a field changes which fragment a caller gets.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1880760481, false, VlanScreenLambdas.SessionExpiredTitle);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1157470048, false, VlanScreenLambdas.SessionExpiredMessage);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-683267572, false, VlanScreenLambdas.VlanTitle);
    /**
     * This run up to lambda9, like the later block from lambda47 on, reads static fields of
     * CardDrawer. The first such read triggers CardDrawer's class initialization while this class
     * is still initializing.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(794560774, false, CardDrawer.lambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(701522484, false, CardDrawer.lambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1752970948, false, CardDrawer.lambda7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-190642881, false, CardDrawer.lambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(85529587, false, CardDrawer.lambda9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-1755751626, false, VlanScreenLambdas.PlainIcon);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(819764707, false, VlanScreenLambdas.RefreshIcon);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-352114432, false, VlanScreenLambdas.BulkAddIcon);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-254356951, false, VlanScreenLambdas.AddSingleIcon);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1035948207, false, VlanScreenLambdas.AddIcon);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-412911725, false, VlanScreenLambdas.SearchClearIcon);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(87751635, false, VlanScreenLambdas.FilterFieldsLabel);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1525862869, false, VlanScreenLambdas.ClearFieldIcon);
    /**
     * Wraps EmptyVlanLabel.INSTANCE directly, a shared object body instead of a field of one of
     * the holder classes.
     */
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1453086272, false, EmptyVlanLabel.INSTANCE);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(1435656319, false, DashboardStrings.lambda19);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-17659, false, VlanScreenLambdas.ColoredIcon);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-702613498, false, VlanScreenLambdas.VlanCreatedText);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(1309660354, false, DashboardStrings.lambda22);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-658144572, false, DashboardStrings.lambda23);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(339431386, false, VlanScreenLambdas.LocalNoteLabel);
    /**
     * DialogButtonContent's non-zero branch uses this wrapper as the label content of its
     * TextButton, casting it to the three-argument content type.
     */
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(2033089003, false, DashboardStrings.lambda25);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(758165357, false, DashboardStrings.lambda26);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(-341573198, false, VlanScreenLambdas.DeleteConfirmTitle);
    /**
     * The key here equals the key MoreActionIcon passes to traceEventStart, so the group and its
     * trace events carry the same id.
     */
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(1223819273, false, MoreActionIcon.INSTANCE);
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(471583837, false, VlanScreenLambdas.ResetCountersIcon);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(1601857530, false, VlanScreenLambdas.StatusIcon);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(1685267142, false, VlanScreenLambdas.LocalNoteHint);
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(1251560227, false, VlanScreenLambdas.EditIcon);
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(-867858459, false, VlanScreenLambdas.EditTitle);
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(-1301565374, false, VlanScreenLambdas.EditIconAlt);
    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(873983236, false, VlanScreenLambdas.ConfirmDeleteButton);
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(440276321, false, VlanScreenLambdas.ErrorTintIcon);
    public static final ComposableLambda lambda37 = ComposableLambdaKt.composableLambdaInstance(1820709685, false, DashboardStrings.lambda37);
    public static final ComposableLambda lambda38 = ComposableLambdaKt.composableLambdaInstance(-109792141, false, DashboardStrings.lambda38);
    public static final ComposableLambda lambda39 = ComposableLambdaKt.composableLambdaInstance(-1307686130, false, VlanScreenLambdas.ResetCountersQuestion);
    public static final ComposableLambda lambda40 = ComposableLambdaKt.composableLambdaInstance(141012331, false, DashboardStrings.lambda40);
    public static final ComposableLambda lambda41 = ComposableLambdaKt.composableLambdaInstance(1121479814, false, VlanScreenLambdas.AddSingleLabel);
    public static final ComposableLambda lambda42 = ComposableLambdaKt.composableLambdaInstance(535979797, false, VlanScreenLambdas.NameLabel);
    public static final ComposableLambda lambda43 = ComposableLambdaKt.composableLambdaInstance(127316990, false, VlanScreenLambdas.VlanIdLabel);
    public static final ComposableLambda lambda44 = ComposableLambdaKt.composableLambdaInstance(1838595357, false, VlanScreenLambdas.CommentLabel);
    public static final ComposableLambda lambda45 = ComposableLambdaKt.composableLambdaInstance(1899104177, false, VlanScreenLambdas.MtuLabel);
    public static final ComposableLambda lambda46 = ComposableLambdaKt.composableLambdaInstance(1326081597, false, VlanScreenLambdas.IpSubnetLabel);
    public static final ComposableLambda lambda47 = ComposableLambdaKt.composableLambdaInstance(1960380606, false, CardDrawer.lambda47);
    public static final ComposableLambda lambda48 = ComposableLambdaKt.composableLambdaInstance(-1203970924, false, CardDrawer.lambda48);
    public static final ComposableLambda lambda49 = ComposableLambdaKt.composableLambdaInstance(-29815867, false, CardDrawer.lambda49);
    public static final ComposableLambda lambda50 = ComposableLambdaKt.composableLambdaInstance(1425716150, false, DashboardStrings.lambda50);
    public static final ComposableLambda lambda51 = ComposableLambdaKt.composableLambdaInstance(-321933381, false, CardDrawer.lambda51);
    public static final ComposableLambda lambda52 = ComposableLambdaKt.composableLambdaInstance(-1302784052, false, CardDrawer.lambda52);
    public static final ComposableLambda lambda53 = ComposableLambdaKt.composableLambdaInstance(-391078589, false, CardDrawer.lambda53);
    public static final ComposableLambda lambda54 = ComposableLambdaKt.composableLambdaInstance(893983940, false, CardDrawer.lambda54);
    public static final ComposableLambda lambda55 = ComposableLambdaKt.composableLambdaInstance(-2115920827, false, CardDrawer.lambda55);
    public static final ComposableLambda lambda56 = ComposableLambdaKt.composableLambdaInstance(1797802745, false, CardDrawer.lambda56);
    public static final ComposableLambda lambda57 = ComposableLambdaKt.composableLambdaInstance(-13764456, false, CardDrawer.lambda57);
    public static final ComposableLambda lambda58 = ComposableLambdaKt.composableLambdaInstance(1416808624, false, CardDrawer.lambda58);
    public static final ComposableLambda lambda59 = ComposableLambdaKt.composableLambdaInstance(-37516657, false, CardDrawer.lambda59);
    public static final ComposableLambda lambda60 = ComposableLambdaKt.composableLambdaInstance(-17498347, false, CardDrawer.lambda60);
    public static final ComposableLambda lambda61 = ComposableLambdaKt.composableLambdaInstance(-1774110736, false, CardDrawer.lambda61);
    public static final ComposableLambda lambda62 = ComposableLambdaKt.composableLambdaInstance(2055969206, false, CardDrawer.lambda62);
    public static final ComposableLambda lambda63 = ComposableLambdaKt.composableLambdaInstance(1644545125, false, CardDrawer.lambda63);
    /**
     * The DashboardStrings bodies in this block are wrapped like the others. lambda65 is the label
     * that DialogButtonContent's kind 0 branch puts inside its TextButton.
     */
    public static final ComposableLambda lambda64 = ComposableLambdaKt.composableLambdaInstance(-1770292140, false, DashboardStrings.lambda64);
    public static final ComposableLambda lambda65 = ComposableLambdaKt.composableLambdaInstance(-2100029695, false, DashboardStrings.lambda65);
    public static final ComposableLambda lambda66 = ComposableLambdaKt.composableLambdaInstance(1760432003, false, DashboardStrings.lambda66);
    /**
     * The last field of the numbered series. Fields initialize top to bottom, so the named slots
     * below are built after every numbered one.
     */
    public static final ComposableLambda lambda67 = ComposableLambdaKt.composableLambdaInstance(1345292616, false, CardDrawer.lambda67);
    /**
     * Slots the Java screens of this package read by name; their bodies are in VlanScreenLabels.
     * A slot the screen passes straight to a Button or IconButton is typed as that raw function
     * type, so the call compiles without a cast.
     */
    public static final Function3 addCancelLambda = ComposableLambdaKt.composableLambdaInstance(-156146927, false, VlanScreenLabels.addCancelLambda);
    /**
     * A Function3 slot is called with a content scope receiver first, then the Composer and the
     * change flags, which is the shape Button and IconButton content takes. Each slot still holds
     * the ComposableLambda built by composableLambdaInstance.
     */
    public static final Function3 editCancelLambda = ComposableLambdaKt.composableLambdaInstance(-910944510, false, VlanScreenLabels.editCancelLambda);
    public static final Function3 closeBulkLambda = ComposableLambdaKt.composableLambdaInstance(-1212485899, false, VlanScreenLabels.closeBulkLambda);
    public static final Function3 cancelDeleteLambda = ComposableLambdaKt.composableLambdaInstance(1004990177, false, VlanScreenLabels.cancelDeleteLambda);
    public static final Function3 bulkVlanDialogLambda = ComposableLambdaKt.composableLambdaInstance(-1921622316, false, VlanScreenLabels.bulkVlanDialogLambda);
    /**
     * The bodies for this and the neighbouring slots come from VlanScreenLabels under the same
     * field names, so matching a slot to its body is a lookup by name.
     */
    public static final Function3 vlanListItemLambda = ComposableLambdaKt.composableLambdaInstance(-1603075209, false, VlanScreenLabels.vlanListItemLambda);
    public static final Function3 vlanScreenLambda = ComposableLambdaKt.composableLambdaInstance(-1232626166, false, VlanScreenLabels.vlanScreenLambda);
    /**
     * The only Function2 slot: its body takes just the Composer and the change flags, with no
     * scope receiver before them.
     */
    public static final Function2 vlanIconLambda = ComposableLambdaKt.composableLambdaInstance(1713102875, false, VlanScreenLabels.vlanIconLambda);
}
