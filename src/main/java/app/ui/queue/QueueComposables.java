/*
 * Holds the queue screen's static composable content lambdas. Each is created once with
 * composableLambdaInstance from a fixed key and a body held in another class. Callers such as
 * QueueActionButtons pass the same instance on every composition instead of allocating a new
 * lambda. Every field passes false as the tracked argument, so the runtime does not track these
 * instances for recomposition.
 */
package app.ui.queue;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and holding only static fields, so it is never instantiated. All fields are set when
 * the class first loads, in declaration order.
 */
public abstract class QueueComposables {

    /**
     * The bodies come from several holders: DashboardStrings, QueueScreenLambdas, and
     * single-instance classes such as AddQueueFabLabel. Each field only ties a body to its key.
     */
    public static final ComposableLambda queueLambda01 =
            ComposableLambdaKt.composableLambdaInstance(386607013, false,
                    DashboardStrings.queueLambda01Content);

    /**
     * Keys differ from field to field. A new entry needs a key not already used here, so the
     * runtime can tell the groups apart.
     */
    public static final ComposableLambda queueLambda02 =
            ComposableLambdaKt.composableLambdaInstance(-1906283847, false,
                    QueueScreenLambdas.sessionExpiredTitle);

    public static final ComposableLambda queueLambda03 =
            ComposableLambdaKt.composableLambdaInstance(1503947642, false,
                    QueueScreenLambdas.sessionExpiredMessage);

    /**
     * The label of the extended add button drawn by the default branch of QueueActionButtons.
     */
    public static final ComposableLambda queueLambda04 =
            ComposableLambdaKt.composableLambdaInstance(-1562945826, false,
                    AddQueueFabLabel.INSTANCE);

    public static final ComposableLambda queueLambda05 =
            ComposableLambdaKt.composableLambdaInstance(669706172, false,
                    DashboardStrings.queueLambda05Content);

    /**
     * Wraps BulkDeleteButtonLabel's singleton. Like the other INSTANCE-backed fields, it shares
     * one body object across every use.
     */
    public static final ComposableLambda queueLambda06 =
            ComposableLambdaKt.composableLambdaInstance(558009449, false,
                    BulkDeleteButtonLabel.INSTANCE);

    public static final ComposableLambda queueLambda07 =
            ComposableLambdaKt.composableLambdaInstance(589937422, false,
                    QueueListItemLambda.INSTANCE);

    public static final ComposableLambda queueLambda08 =
            ComposableLambdaKt.composableLambdaInstance(-1255076909, false,
                    DashboardStrings.queueLambda08Content);

    public static final ComposableLambda queueLambda09 =
            ComposableLambdaKt.composableLambdaInstance(1764966741, false,
                    DashboardStrings.queueLambda09Content);

    public static final ComposableLambda queueLambda10 =
            ComposableLambdaKt.composableLambdaInstance(665228186, false,
                    QueueScreenLambdas.confirmDeleteText);

    /**
     * The content of the filled confirm button in case 0 of QueueActionButtons.
     */
    public static final ComposableLambda queueLambda11 =
            ComposableLambdaKt.composableLambdaInstance(-1756827122, false,
                    DashboardStrings.confirmBulkDeleteLabel);

    /**
     * The content of the cancel text button in case 1 of QueueActionButtons.
     */
    public static final ComposableLambda queueLambda12 =
            ComposableLambdaKt.composableLambdaInstance(-250614499, false,
                    DashboardStrings.cancelBulkDeleteLabel);

    public static final ComposableLambda queueLambda13 =
            ComposableLambdaKt.composableLambdaInstance(-1734306653, false,
                    QueueScreenLambdas.bulkDeleteMessage);

    public static final ComposableLambda queueLambda14 =
            ComposableLambdaKt.composableLambdaInstance(184930971, false,
                    CardData.INSTANCE);

    public static final ComposableLambda queueLambda15 =
            ComposableLambdaKt.composableLambdaInstance(480313825, false,
                    QueueScreenLambdas.backIcon);

    public static final ComposableLambda queueLambda16 =
            ComposableLambdaKt.composableLambdaInstance(-2089226195, false,
                    QueueScreenLambdas.searchIcon);

    public static final ComposableLambda queueLambda17 =
            ComposableLambdaKt.composableLambdaInstance(1919204211, false,
                    QueueScreenLambdas.moreIcon);

    public static final ComposableLambda queueLambda18 =
            ComposableLambdaKt.composableLambdaInstance(290005355, false,
                    QueueScreenLambdas.exportCsvText);

    public static final ComposableLambda queueLambda19 =
            ComposableLambdaKt.composableLambdaInstance(740429384, false,
                    QueueScreenLambdas.exportIcon);

    public static final ComposableLambda queueLambda20 =
            ComposableLambdaKt.composableLambdaInstance(1429885972, false,
                    QueueScreenLambdas.shareCsvText);

    public static final ComposableLambda queueLambda21 =
            ComposableLambdaKt.composableLambdaInstance(495680945, false,
                    QueueScreenLambdas.shareIcon);

    public static final ComposableLambda queueLambda22 =
            ComposableLambdaKt.composableLambdaInstance(-1470348822, false,
                    QueueScreenLambdas.sortIcon);

    public static final ComposableLambda queueLambda23 =
            ComposableLambdaKt.composableLambdaInstance(-1680123730, false,
                    QueueScreenLambdas.queueLabel);

    public static final ComposableLambda queueLambda24 =
            ComposableLambdaKt.composableLambdaInstance(-1335560371, false,
                    QueueScreenLambdas.searchIconButton);

    public static final ComposableLambda queueLambda25 =
            ComposableLambdaKt.composableLambdaInstance(-425287948, false,
                    QueueScreenLambdas.infoIcon);

    /**
     * Wraps QueueMenuIcon under the same key, 2014008108, that the icon passes to traceEventStart.
     * Keep the two equal if either changes.
     */
    public static final ComposableLambda queueLambda26 =
            ComposableLambdaKt.composableLambdaInstance(2014008108, false,
                    QueueMenuIcon.INSTANCE);

    public static final ComposableLambda queueLambda27 =
            ComposableLambdaKt.composableLambdaInstance(521809677, false,
                    QueueScreenLambdas.editText);

    public static final ComposableLambda queueLambda28 =
            ComposableLambdaKt.composableLambdaInstance(-145035542, false,
                    QueueScreenLambdas.editIcon);

    public static final ComposableLambda queueLambda29 =
            ComposableLambdaKt.composableLambdaInstance(-879081812, false,
                    QueueScreenLambdas.deleteText);

    public static final ComposableLambda queueLambda30 =
            ComposableLambdaKt.composableLambdaInstance(-1545927031, false,
                    QueueScreenLambdas.deleteIcon);

    /**
     * QueueButtonContent, EditButtonContent, DeleteButtonLabel and DuplicateButtonLabel each
     * provide a singleton body, like the icon classes.
     */
    public static final ComposableLambda queueLambda31 =
            ComposableLambdaKt.composableLambdaInstance(-2142729804, false,
                    QueueButtonContent.INSTANCE);

    public static final ComposableLambda queueLambda32 =
            ComposableLambdaKt.composableLambdaInstance(-1936004420, false,
                    EditButtonContent.INSTANCE);

    public static final ComposableLambda queueLambda33 =
            ComposableLambdaKt.composableLambdaInstance(853518771, false,
                    DeleteButtonLabel.INSTANCE);

    public static final ComposableLambda queueLambda34 =
            ComposableLambdaKt.composableLambdaInstance(-1099856543, false,
                    DuplicateButtonLabel.INSTANCE);

    public static final ComposableLambda queueLambda35 =
            ComposableLambdaKt.composableLambdaInstance(171942401, false,
                    DashboardStrings.queueLambda35Content);

    /**
     * Wraps QueueInfoIcon under the key -114049028, which the icon also reports to the tracer. The
     * two values move together.
     */
    public static final ComposableLambda queueLambda36 =
            ComposableLambdaKt.composableLambdaInstance(-114049028, false,
                    QueueInfoIcon.INSTANCE);

    public static final ComposableLambda queueLambda37 =
            ComposableLambdaKt.composableLambdaInstance(1302722842, false,
                    QueueScreenLambdas.moreActionIcon);
    /**
     * The named fields from here on follow the same pattern, with bodies from DashboardStrings.
     */
    public static final ComposableLambda topBarIcon = ComposableLambdaKt.composableLambdaInstance(-276531667, false, DashboardStrings.topBarIcon);
    public static final ComposableLambda topBarActionIcon = ComposableLambdaKt.composableLambdaInstance(-1190954136, false, DashboardStrings.topBarActionIcon);
    public static final ComposableLambda firstItemText = ComposableLambdaKt.composableLambdaInstance(34758468, false, DashboardStrings.firstItemText);
    public static final ComposableLambda firstItemIcon = ComposableLambdaKt.composableLambdaInstance(-1060171650, false, DashboardStrings.firstItemIcon);
    public static final ComposableLambda secondItemText = ComposableLambdaKt.composableLambdaInstance(1302785155, false, DashboardStrings.secondItemText);
    public static final ComposableLambda secondItemIcon = ComposableLambdaKt.composableLambdaInstance(467883987, false, DashboardStrings.secondItemIcon);
    public static final ComposableLambda resetButtonContent = ComposableLambdaKt.composableLambdaInstance(-297326278, false, DashboardStrings.resetButtonContent);
    public static final ComposableLambda dialogButtonLabel = ComposableLambdaKt.composableLambdaInstance(-1739894155, false, DashboardStrings.dialogButtonLabel);
    public static final ComposableLambda buttonContent = ComposableLambdaKt.composableLambdaInstance(-2147024375, false, DashboardStrings.buttonContent);
    /**
     * Last field of the class. Nothing here runs until one of these lambdas is first composed.
     */
    public static final ComposableLambda priorityMenuIcon = ComposableLambdaKt.composableLambdaInstance(1024839034, false, DashboardStrings.priorityMenuIcon);
}
