/*
 * Holds shared ComposableLambda instances for fixed network-tree and dashboard content, built once
 * when the class initializes. Screens can then pass the same object on every recomposition instead
 * of allocating a new lambda. Each instance wraps a body taken from NetworkTreeComposables, from
 * DashboardStrings or from a singleton content class. Each is keyed by its own integer and created
 * with tracking turned off, which is the false argument. Because all fields are static finals,
 * they are created together on the first access to any one of them. That first access also
 * initializes the classes that supply the bodies.
 */
package ui.networktree;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and serves
 * purely as a holder.
 */
public abstract class ComposeLambdaCache {

    /**
     * Each entry pairs a body with its own integer key, and every key in this class differs from
     * the others; a new entry should keep to that.
     */
    public static final ComposableLambda titleText =
            ComposableLambdaKt.composableLambdaInstance(-1375998745, false, NetworkTreeComposables.titleText);

    public static final ComposableLambda navIcon =
            ComposableLambdaKt.composableLambdaInstance(-1452425688, false, NetworkTreeComposables.navIcon);

    public static final ComposableLambda titleTextAlt =
            ComposableLambdaKt.composableLambdaInstance(1830316172, false, NetworkTreeComposables.titleTextAlt);

    public static final ComposableLambda backIcon =
            ComposableLambdaKt.composableLambdaInstance(1564583693, false, NetworkTreeComposables.backIcon);

    /**
     * Dashboard bodies are interleaved with network-tree bodies here, so field order does not
     * group entries by source.
     */
    public static final ComposableLambda dashboardActionContent =
            ComposableLambdaKt.composableLambdaInstance(-1713629468, false, DashboardStrings.actionContent);

    public static final ComposableLambda searchIcon =
            ComposableLambdaKt.composableLambdaInstance(1845049813, false, NetworkTreeComposables.searchIcon);

    public static final ComposableLambda zoomInIcon =
            ComposableLambdaKt.composableLambdaInstance(-1059249590, false, NetworkTreeComposables.zoomInIcon);

    public static final ComposableLambda zoomOutIcon =
            ComposableLambdaKt.composableLambdaInstance(-64945151, false, NetworkTreeComposables.zoomOutIcon);

    public static final ComposableLambda fitAllIcon =
            ComposableLambdaKt.composableLambdaInstance(-178555646, false, NetworkTreeComposables.fitAllIcon);

    public static final ComposableLambda openDevicesIcon =
            ComposableLambdaKt.composableLambdaInstance(1471360393, false, NetworkTreeComposables.openDevicesIcon);

    /**
     * Text and icon for the hierarchy button are separate instances, so either one can be passed
     * on its own.
     */
    public static final ComposableLambda hierarchyButtonText = 
            ComposableLambdaKt.composableLambdaInstance(1172363193, false, NetworkTreeComposables.hierarchyButtonText);
    
    public static final ComposableLambda hierarchyButtonIcon = 
            ComposableLambdaKt.composableLambdaInstance(-152310122, false, NetworkTreeComposables.hierarchyButtonIcon);       

    /**
     * The bypass text and icon follow the same split as the hierarchy button above.
     */
    public static final ComposableLambda hierarchyBypassText =
            ComposableLambdaKt.composableLambdaInstance(-1347810206, false, NetworkTreeComposables.hierarchyBypassText);

    public static final ComposableLambda hierarchyBypassIcon =
            ComposableLambdaKt.composableLambdaInstance(1246420991, false, NetworkTreeComposables.hierarchyBypassIcon);

    /**
     * Placeholder content for the search field. The previous, next and close icons that follow are
     * separate instances as well.
     */
    public static final ComposableLambda searchPlaceholderText =
            ComposableLambdaKt.composableLambdaInstance(902752680, false, NetworkTreeComposables.searchPlaceholderText);

    public static final ComposableLambda previousResultIcon =
            ComposableLambdaKt.composableLambdaInstance(1750237318, false, NetworkTreeComposables.previousResultIcon);

    public static final ComposableLambda nextResultIcon =
            ComposableLambdaKt.composableLambdaInstance(600344829, false, NetworkTreeComposables.nextResultIcon);

    public static final ComposableLambda closeIcon =
            ComposableLambdaKt.composableLambdaInstance(2022802731, false, NetworkTreeComposables.closeIcon);

    public static final ComposableLambda dashboardMessageContent =
            ComposableLambdaKt.composableLambdaInstance(-155846321, false, DashboardStrings.messageContent);

    /**
     * The root, child and remove-custom button bodies come from singleton INSTANCE objects rather
     * than from fields of a shared composables class. Touching this class therefore initializes
     * those singletons too.
     */
    public static final ComposableLambda rootPositionButton =
            ComposableLambdaKt.composableLambdaInstance(771670009, false, RootPositionButtonContent.INSTANCE);

    public static final ComposableLambda childPositionButton =
            ComposableLambdaKt.composableLambdaInstance(810783728, false, ChildPositionButtonContent.INSTANCE);

    public static final ComposableLambda removeCustomButton =
            ComposableLambdaKt.composableLambdaInstance(1891501571, false, RemoveCustomButtonContent.INSTANCE);

    public static final ComposableLambda dashboardDismissContent =
            ComposableLambdaKt.composableLambdaInstance(-531325317, false, DashboardStrings.dismissContent);

    /**
     * The set-child title and filter texts come last. Like every entry here, they are created
     * untracked and are fixed for the life of the process.
     */
    public static final ComposableLambda setChildTitleText =
            ComposableLambdaKt.composableLambdaInstance(1768727380, false, NetworkTreeComposables.setChildTitleText);

    public static final ComposableLambda setChildFilterText =
            ComposableLambdaKt.composableLambdaInstance(65845732, false, NetworkTreeComposables.setChildFilterText);
}
