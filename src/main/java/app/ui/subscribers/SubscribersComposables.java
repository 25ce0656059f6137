/*
 * Holds the screen's shared ComposableLambda objects as static fields, each created once when the
 * class loads by pairing an integer key with a Function2 body. Wherever the body's code appears
 * here, its key equals the trace key that body reports. The false argument creates each wrapper as
 * untracked. Other code reads these fields instead of building new lambdas; for example,
 * DeleteDialogButton passes lambda11, lambda12, lambda14 and lambda15 as button labels.
 */
package app.ui.subscribers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscribersComposables {

    /**
     * Wraps the source label text.
     */
    public static final ComposableLambda sourceTextLambda = ComposableLambdaKt.composableLambdaInstance(
            730488202,
            false,
            SubscribersIconLambda.sourceText);
    /**
     * Wraps the search icon drawn at size 18.
     */
    public static final ComposableLambda trailingIconLambda = ComposableLambdaKt.composableLambdaInstance(
            -388661560,
            false,
            SearchIconLambda.instance);
    /**
     * Refresh icon with its content description.
     */
    public static final ComposableLambda refreshIconLambda = ComposableLambdaKt.composableLambdaInstance(
            -1698355154,
            false,
            SubscribersIconLambda.refreshIcon);
    /**
     * Advanced icon with its content description.
     */
    public static final ComposableLambda advancedIconLambda = ComposableLambdaKt.composableLambdaInstance(
            1188401391,
            false,
            SubscribersIconLambda.advancedIcon);
    /**
     * Search label text.
     */
    public static final ComposableLambda searchTextLambda = ComposableLambdaKt.composableLambdaInstance(
            506641191,
            false,
            SubscribersIconLambda.searchText);
    /**
     * Filter icon with no content description.
     */
    public static final ComposableLambda filterIconLambda = ComposableLambdaKt.composableLambdaInstance(
            1130853605,
            false,
            SubscribersIconLambda.filterIcon);
    /**
     * Wraps defaultIcon, whose body draws AppIcons.editIcon().
     */
    public static final ComposableLambda editIconLambda = ComposableLambdaKt.composableLambdaInstance(
            541214983,
            false,
            SubscribersIconLambda.defaultIcon);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(
            -691527717,
            false,
            DashboardStrings.lambda8Content);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(
            1495889994,
            false,
            DashboardStrings.lambda9Content);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(
            -1721457653,
            false,
            ItemSpacerContent.INSTANCE);
    /**
     * Label of the confirmDelete button in DeleteDialogButton.
     */
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(
            -157584067,
            false,
            DashboardStrings.confirmDeleteLabel);
    /**
     * Label of the dismissDelete button in DeleteDialogButton.
     */
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(
            -2093505925,
            false,
            DashboardStrings.dismissDeleteLabel);
    /**
     * Wraps the confirm-delete text from SubscribersIconLambda; DeleteDialogButton's confirmDelete
     * button uses lambda11 instead.
     */
    public static final ComposableLambda confirmDeleteLambda = ComposableLambdaKt.composableLambdaInstance(
            -1638041834,
            false,
            SubscribersIconLambda.confirmDeleteText);
    /**
     * Label of the confirm button in DeleteDialogButton.
     */
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(
            1078627648,
            false,
            DashboardStrings.confirmLabel);
    /**
     * Label of the dismiss button in DeleteDialogButton.
     */
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(
            1627167870,
            false,
            DashboardStrings.dismissLabel);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(
            -1936070091,
            false,
            DeleteButtonContent.INSTANCE);
    /**
     * Delete icon tinted with the theme's error color.
     */
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(
            242762331,
            false,
            SubscribersIconLambda.deleteIcon);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(
            1501891106,
            false,
            DashboardStrings.lambda18Content);
    /**
     * Description label text.
     */
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(
            661856312,
            false,
            SubscribersIconLambda.descriptionText);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(
            1894949060,
            false,
            DashboardStrings.lambda20Content);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(
            914288639,
            false,
            DashboardStrings.lambda21Content);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(
            1490469729,
            false,
            DashboardStrings.lambda22Content);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(
            1379416665,
            false,
            DashboardStrings.lambda23Content);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(
            -1390038917,
            false,
            DashboardStrings.lambda24Content);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(
            463470589,
            false,
            DashboardStrings.lambda25Content);
    /**
     * Its key differs from that of lambda25 by one; both wrap bodies from DashboardStrings.
     */
    public static final ComposableLambda searchButtonContent = ComposableLambdaKt.composableLambdaInstance(
            463470590,
            false,
            DashboardStrings.searchButtonContent);
}
