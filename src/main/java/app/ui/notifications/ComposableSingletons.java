/*
 * Holds the static composable lambdas that the notification screens and several other screens pass
 * as button labels, icons and hints. Each field wraps a plain Function2 body in a ComposableLambda
 * with a fixed key and the tracked flag off. Because the fields are static, callers hand the same
 * instance to Button, IconButton and TextButton on every composition, so that content never looks
 * changed. The last five fields are aliases of earlier entries and point to the same objects.
 */
package app.ui.notifications;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Never instantiated; only the static fields are read.
 */
public abstract class ComposableSingletons {
    /**
     * The key passed here, like the others, is the same number the wrapped body uses for its trace
     * event. For example, notificationIconContent and NotificationIconContent both use -689493140.
     */
    public static final ComposableLambda iconButtonContent = ComposableLambdaKt.composableLambdaInstance(-2106895335, false, NotificationCenterComposables.backIconLambda);
    public static final ComposableLambda checksIconContent = ComposableLambdaKt.composableLambdaInstance(-282657518, false, NotificationCenterComposables.checksIconLambda);
    public static final ComposableLambda clearHistoryIconContent = ComposableLambdaKt.composableLambdaInstance(-66093509, false, NotificationCenterComposables.clearHistoryIconLambda);
    public static final ComposableLambda settingsButtonContent = ComposableLambdaKt.composableLambdaInstance(1165535128, false, SettingsButtonComposable.instance);
    public static final ComposableLambda allFilterTextContent = ComposableLambdaKt.composableLambdaInstance(-1838255410, false, NotificationCenterComposables.allFilterTextLambda);
    public static final ComposableLambda allRoutersFilterTextContent = ComposableLambdaKt.composableLambdaInstance(1109276777, false, NotificationCenterComposables.allRoutersFilterTextLambda);
    /**
     * Wraps the stateless singleton that draws the 14 dp notification icon.
     */
    public static final ComposableLambda notificationIconContent = ComposableLambdaKt.composableLambdaInstance(-689493140, false, NotificationIconContent.INSTANCE);
    public static final ComposableLambda searchHintContent = ComposableLambdaKt.composableLambdaInstance(1505892262, false, NotificationCenterComposables.searchHintLambda);
    public static final ComposableLambda deleteIconContent = ComposableLambdaKt.composableLambdaInstance(-70332475, false, NotificationCenterComposables.deleteIconLambda);
    public static final ComposableLambda searchClearIconContent = ComposableLambdaKt.composableLambdaInstance(1879950572, false, NotificationCenterComposables.searchClearIconLambda);
    public static final ComposableLambda swipeDismissBackgroundContent = ComposableLambdaKt.composableLambdaInstance(197629212, false, SwipeDismissBackgroundComposable.instance);
    /**
     * ButtonContent variant 0 uses this as the filled button's label.
     */
    public static final ComposableLambda primaryActionContent = ComposableLambdaKt.composableLambdaInstance(1397373845, false, CardData.primaryActionLabel);
    public static final ComposableLambda secondaryActionContent = ComposableLambdaKt.composableLambdaInstance(-1899797466, false, CardData.secondaryActionLabel);
    public static final ComposableLambda primaryButtonContent = ComposableLambdaKt.composableLambdaInstance(731733249, false, NotificationCenterComposables.markAllReadTextLambda);
    public static final ComposableLambda markAllReadConfirmContent = ComposableLambdaKt.composableLambdaInstance(490035936, false, NotificationCenterComposables.markAllReadConfirmLambda);
    /**
     * ButtonContent's text-button variant uses this as its label.
     */
    public static final ComposableLambda textActionContent = ComposableLambdaKt.composableLambdaInstance(-141972257, false, CardData.textActionLabel);
    public static final ComposableLambda secondaryTextActionContent = ComposableLambdaKt.composableLambdaInstance(-827739875, false, CardData.secondaryTextActionLabel);
    public static final ComposableLambda textButtonContent = ComposableLambdaKt.composableLambdaInstance(-1662460104, false, NotificationCenterComposables.clearHistoryTextLambda);
    public static final ComposableLambda clearHistoryConfirmContent = ComposableLambdaKt.composableLambdaInstance(-2005343913, false, NotificationCenterComposables.clearHistoryConfirmLambda);
    /**
     * Names other screens read: the top bar's two action icons (TopAppBarActions), the search clear
     * button (ComposableActionLambda) and the dismiss buttons of the two dialogs (ComposeActionLambda).
     */
    public static final ComposableLambda toggleActionIcon = checksIconContent;
    /**
     * Static fields are set in textual order, so each alias must stay below the field it copies;
     * moved above it, the alias would be read as null.
     */
    public static final ComposableLambda updateActionIcon = clearHistoryIconContent;
    public static final ComposableLambda actionIcon = searchClearIconContent;
    /**
     * Refers to the same object as secondaryActionContent, not a separate lambda with its own key.
     */
    public static final ComposableLambda notificationCenterButtonContent = secondaryActionContent;
    public static final ComposableLambda notificationCenterDialogButtonContent = secondaryTextActionContent;
}
