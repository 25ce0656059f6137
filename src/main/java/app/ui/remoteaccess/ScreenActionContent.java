/*
 * Supplies slot content for the top app bars of many screens: invoke(composer, changedFlags)
 * switches on contentId and either draws a whole bar or only its navigation icon button. The bar
 * branches build an AdaptiveAppTopBar whose navigation slot is a second ScreenActionContent with
 * another contentId, so one instance hands work to a sibling of the same class. The icon branches
 * draw an IconButton only while showAction is true. Its click action is remembered per
 * NavController instance and, in most branches, passed through
 * SharedUiComponents.rememberDebouncedClick. All three fields are set once in the constructor and
 * read by every branch, and each branch first checks whether the composer may skip it.
 */
package app.ui.remoteaccess;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.automation.ComposeLambdas;
import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.common.SharedUiComponents;
import app.ui.composables.IpScanComposables;
import app.dashboard.ActionLambdaFactory;
import app.dashboard.ScreenTrackingAction;
import app.ui.extrasettings.ExtraSettingsScreenLambdas;
import app.ui.extrasettings.ExtraSettingsV7Lambdas;
import ui.hotspot.HotspotActionInvoker;
import ui.hotspot.HotspotComposables;
import kotlin.jvm.functions.Function3;
import app.importexport.BackupComposables;
import app.fendevia.GraphLambdas;
import app.ui.logs.LogScreenComposables;
import app.garlerex.DashboardNavigationAction;
import app.navigation.NavigationActions;
import app.ui.neighbors.NeighborsComposableSingletons;
import ui.networktools.NetworkToolsComposables;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

/**
 * Top-bar content of several screens; contentId selects which one is drawn.
 */
public final class ScreenActionContent implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own cases, and any other value,
     * negative or above 28, falls through to the default branch. The bar branches also write these
     * values inside this class when they build their nested instance: 1 creates 0, 5 creates 4, 7
     * creates 6, 10 creates 9, 15 creates 14 and 27 creates 26.
     */
    public final int contentId;
    /**
     * Gates the icon button in the icon branches. When it is false, those branches open no replace
     * group and draw nothing, leaving the navigation slot empty. The bar branches do not test it
     * themselves but pass it to the nested instance they create, so the same flag decides whether
     * the bar they build shows a navigation icon.
     */
    public final boolean showAction;
    /**
     * Passed to every click action built here. Each remember block tests it with
     * composer.changedInstance, so a different controller instance on a later composition discards
     * the remembered action and builds a new one bound to the new controller.
     */
    public final NavController navController;

    /**
     * Argument order differs from field order: callers pass showAction, then navController, then
     * contentId, as the nested constructions in invoke do, for example new
     * ScreenActionContent(showAction, navController, 4). Nothing is validated here, so an
     * out-of-range contentId is accepted and later routed to the default branch.
     */
    public ScreenActionContent(boolean showAction, NavController navController, int contentId) {
        this.contentId = contentId;
        this.showAction = showAction;
        this.navController = navController;
    }

    /**
     * Body for contentId 23, traced under the automation center screen. Unlike most icon branches,
     * it hands the remembered DashboardNavigationAction, variant 3, straight to IconButton without
     * rememberDebouncedClick, so every tap reaches the action directly.
     */
    private final Object automationCenterAction(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedFlags).intValue();
        // Skip test used by every branch: the low two bits of the flags are compared with 2, and
        // the group is skipped only when the composer also reports that skipping is allowed. For
        // flags 6, 6 & 3 is 2, so the group is skipped while skipping is allowed. For flags 5, 5 &
        // 3 is 1, so the body runs and the button is emitted again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is optional. traceEventStart here is paired with the traceEventEnd at the
            // bottom of the else block, and both sit behind the same isTraceInProgress check, so a
            // body that returns early between them would leave a trace section open.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1965060145, intValue, -1, "com.galnemex.mikrotik.ui.automation.AutomationCenterScreen.<anonymous>.<anonymous> (AutomationCenterScreen.kt:107)");
            }
            // With showAction false, the replace group and the IconButton are both skipped, so the
            // slot holds no content.
            if (showAction) {
                // The replace group wraps the conditional remember so the remembered slot belongs
                // to this branch only. startReplaceGroup and endReplaceGroup must stay paired, and
                // the end must come before IconButton is emitted, otherwise the composer's group
                // structure no longer matches.
                composer.startReplaceGroup(-1362517303);
                NavController navController = this.navController;
                boolean changedInstance = composer.changedInstance(navController);
                Object remembered = composer.rememberedValue();
                // A new action is built on the first composition, when the slot still holds the
                // Empty sentinel, or when a different NavController instance arrives. Otherwise
                // the stored object is reused, so the click callback keeps the same identity
                // across recompositions and IconButton sees an unchanged parameter.
                if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DashboardNavigationAction(navController, 3);
                    composer.updateRememberedValue(remembered);
                }
                // The cast requires the stored action to be callable with no arguments. An object
                // of another type in this slot would throw ClassCastException here, before the
                // button is drawn.
                Function0 action = (Function0) remembered;
                composer.endReplaceGroup();
                // The icon content is the shared HubLambdas.navigationIcon lambda, the same one
                // used by cases 0, 2, 17, 21, 22 and the default branch.
                IconButtonKt.IconButton(action, null, false, null, null, (Function2) HubLambdas.navigationIcon, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for contentId 24, traced under the neighbors screen. It uses the same remember scheme
     * with DashboardNavigationAction variant 4, but the click first passes through
     * rememberDebouncedClick.
     */
    private final Object neighborsAction(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedFlags).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-574228216, intValue, -1, "com.galnemex.mikrotik.ui.neighbors.NeighborsScreen.<anonymous>.<anonymous> (NeighborsScreen.kt:136)");
            }
            if (showAction) {
                composer.startReplaceGroup(858220949);
                NavController navController = this.navController;
                boolean changedInstance = composer.changedInstance(navController);
                Object remembered = composer.rememberedValue();
                if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DashboardNavigationAction(navController, 4);
                    composer.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                composer.endReplaceGroup();
                // rememberDebouncedClick runs after endReplaceGroup, outside the conditional group
                // but still inside the showAction branch. It receives the remembered action, and
                // the callback it returns is the one IconButton invokes on a tap.
                IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) NeighborsComposableSingletons.lambdaBackIcon, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for contentId 25, traced under the backup screen. It pairs a debounced
     * DashboardNavigationAction, variant 5, with the navigationIcon lambda from the backup UI
     * package.
     */
    private final Object backupAction(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedFlags).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1527111632, intValue, -1, "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous>.<anonymous> (BackupScreen.kt:149)");
            }
            if (showAction) {
                composer.startReplaceGroup(-1375694513);
                NavController navController = this.navController;
                boolean changedInstance = composer.changedInstance(navController);
                Object remembered = composer.rememberedValue();
                if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DashboardNavigationAction(navController, 5);
                    composer.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                composer.endReplaceGroup();
                IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) app.backup.ui.ComposableSingletons.navigationIcon, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for contentId 27 and the only bar-drawing body kept outside invoke. It builds both slot
     * lambdas itself: the title comes from ActionLambdaFactory variant 6, and the navigation slot
     * is a nested ScreenActionContent with contentId 26, which draws its icon through
     * networkToolsAction.
     */
    private final Object networkToolsContent(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedFlags).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-953860074, intValue, -1, "com.galnemex.mikrotik.ui.networktools.NetworkToolsScreen.<anonymous> (NetworkToolsScreen.kt:133)");
            }
            // Copied once so the same value reaches both the title factory and the nested instance
            // during this composition.
            boolean showAction = this.showAction;
            // rememberComposableLambda keeps the title lambda under a fixed key across
            // recompositions. Unlike the other bars, which use a static title lambda, this title
            // factory also receives showAction.
            ComposableLambda titleContent = ComposableLambdaKt.rememberComposableLambda(1865683160, true, new ActionLambdaFactory(showAction, 6), composer, 54);
            // The key given here equals the trace key that networkToolsAction starts with, and
            // contentId 26 routes the nested instance to that method.
            ComposableLambda navigationContent = ComposableLambdaKt.rememberComposableLambda(-1653036582, true, new ScreenActionContent(showAction, navController, 26), composer, 54);
            TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // Both colours are read from the current MaterialTheme colour scheme through the
            // composer, so they follow the active theme on each recomposition.
            long surfaceColor = ColorSchemeKt.getSurface_0d7_KjU(theme.getColorScheme(composer, stable));
            long onSurfaceColor = ColorSchemeKt.getOnSurface_0d7_KjU(theme.getColorScheme(composer, stable));
            // Unlike the bar branches in invoke, which set only the surface colour, this bar also
            // passes onSurface into two further colour arguments: once read inline and once from
            // onSurfaceColor. The title and navigation slots are the two lambdas remembered above.
            AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleContent, null, (Function2) navigationContent, null, null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(surfaceColor, 0L, ColorSchemeKt.getOnSurface_0d7_KjU(theme.getColorScheme(composer, stable)), onSurfaceColor, 0L, composer, TopAppBarDefaults.$stable << 15, 18), composer, 390, 90);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for contentId 26, reached from the bar built by networkToolsContent. The icon uses
     * DashboardNavigationAction variant 6, debounced, with the network tools navigationIcon
     * lambda.
     */
    private final Object networkToolsAction(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedFlags).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1653036582, intValue, -1, "com.galnemex.mikrotik.ui.networktools.NetworkToolsScreen.<anonymous>.<anonymous> (NetworkToolsScreen.kt:144)");
            }
            if (showAction) {
                composer.startReplaceGroup(-728877297);
                NavController navController = this.navController;
                boolean changedInstance = composer.changedInstance(navController);
                Object remembered = composer.rememberedValue();
                if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DashboardNavigationAction(navController, 6);
                    composer.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                composer.endReplaceGroup();
                IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) NetworkToolsComposables.navigationIcon, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for contentId 28, traced under the bridge hosts screen. It shows a debounced
     * DashboardNavigationAction, variant 7, with the navigationIcon lambda from the bridge UI
     * package.
     */
    private final Object bridgeHostsAction(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedFlags).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2047233381, intValue, -1, "com.galnemex.mikrotik.ui.bridge.BridgeHostsScreen.<anonymous>.<anonymous> (BridgeHostsScreen.kt:226)");
            }
            if (showAction) {
                composer.startReplaceGroup(-1341912954);
                NavController navController = this.navController;
                boolean changedInstance = composer.changedInstance(navController);
                Object remembered = composer.rememberedValue();
                if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DashboardNavigationAction(navController, 7);
                    composer.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                composer.endReplaceGroup();
                IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) app.ui.bridge.ComposableSingletons.navigationIcon, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point that Compose calls with the Composer and the changed-flags number. Cases 23 to
     * 28 delegate to the private bodies above, and all other values are handled inline. Every
     * branch casts composerObj to Composer and changedFlags to Number, so any other argument types
     * raise ClassCastException, and every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedFlags) {
        // Routing: contentIds 1, 5, 7, 10, 15 and 27 draw whole bars, and every other value draws
        // only a navigation icon. For example, contentId 5 draws the extra settings bar and nests
        // contentId 4 for its icon, while contentId 29 or -1 falls to the default branch.
        switch (this.contentId) {
            // Icon branch nested by case 1, whose rememberComposableLambda uses this branch's
            // trace key. It remembers ScreenTrackingAction variant 10 and debounces it before
            // IconButton.
            case 0: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-930362194, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous>.<anonymous> (RemoteAccessHubScreen.kt:257)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(1783633269);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            // The integer selects a variant inside ScreenTrackingAction; the
                            // values used in this class run from 10 to 25 across the icon
                            // branches.
                            remembered = new ScreenTrackingAction(navController, 10);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) HubLambdas.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Draws the remote access hub bar. The title is the fixed HubLambdas.title lambda, and
            // the navigation slot is a nested ScreenActionContent with contentId 0, which shows
            // its icon only when showAction is true.
            case 1: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1940569330, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:249)");
                    }
                    ComposableLambda titleContent = HubLambdas.title;
                    NavController navController = this.navController;
                    // Each run builds a fresh nested instance and passes it to
                    // rememberComposableLambda under case 0's key. Only the container colour is
                    // taken from the theme surface; the other four colour arguments are passed as
                    // 0L.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleContent, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-930362194, true, new ScreenActionContent(showAction, navController, 0), composer, 54), null, null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), composer, 390, 90);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the usage reports screen. ScreenTrackingAction variant 11
            // goes to IconButton without the debounce wrapper, as in case 16 and contentId 23.
            case 2: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-912406911, intValue, -1, "com.galnemex.mikrotik.ui.reports.UsageReportsScreen.<anonymous>.<anonymous> (UsageReportsScreen.kt:73)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(602110203);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(action, null, false, null, null, (Function2) HubLambdas.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the rogue DHCP screen, using ScreenTrackingAction variant
            // 12, debounced. Its icon content is the package's dialogTitleLambda field rather than
            // a field named navigationIcon.
            case 3: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-402900780, intValue, -1, "com.galnemex.mikrotik.ui.roguedhcp.RogueDhcpScreen.<anonymous>.<anonymous> (RogueDhcpScreen.kt:169)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(972110281);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 12);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) app.ui.roguedhcp.ComposableSingletons.dialogTitleLambda, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch nested by case 5, whose rememberComposableLambda key matches this trace
            // key. It uses ScreenTrackingAction variant 13, debounced, with
            // ExtraSettingsScreenLambdas.navigationIcon.
            case 4: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1497110660, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsScreen.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:137)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(-1391018567);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 13);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) ExtraSettingsScreenLambdas.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Draws the extra settings bar with ExtraSettingsScreenLambdas.title. The navigation
            // slot is a nested instance with contentId 4, and the colours follow the same
            // surface-only scheme as case 1.
            case 5: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(301674688, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsScreen.<anonymous> (ExtraSettingsScreen.kt:134)");
                    }
                    ComposableLambda titleContent = ExtraSettingsScreenLambdas.title;
                    NavController navController = this.navController;
                    // A new nested instance is created on every run of this branch, carrying the
                    // current showAction and navController into case 4.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleContent, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1497110660, true, new ScreenActionContent(showAction, navController, 4), composer, 54), null, null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), composer, 390, 90);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch nested by case 7, using ScreenTrackingAction variant 14, debounced, with
            // ExtraSettingsV7Lambdas.navigationIcon.
            case 6: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-220037055, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsV7Screen.<anonymous>.<anonymous> (ExtraSettingsV7Screen.kt:122)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(1263797530);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 14);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) ExtraSettingsV7Lambdas.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Draws the bar traced under ExtraSettingsV7Screen. It nests contentId 6 under the key
            // that case 6 traces with and uses the same surface-only colours as cases 1, 5 and 15.
            case 7: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-605717635, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsV7Screen.<anonymous> (ExtraSettingsV7Screen.kt:119)");
                    }
                    ComposableLambda titleContent = ExtraSettingsV7Lambdas.title;
                    NavController navController = this.navController;
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleContent, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-220037055, true, new ScreenActionContent(showAction, navController, 6), composer, 54), null, null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), composer, 390, 90);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the firewall screen, using ScreenTrackingAction variant 15,
            // debounced, with the firewall package's navigationIcon.
            case 8: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1814834380, intValue, -1, "com.galnemex.mikrotik.ui.firewall.FirewallScreen.<anonymous>.<anonymous> (FirewallScreen.kt:132)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(-793937905);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 15);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) firewall.ComposableSingletons.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch nested by case 10, using ScreenTrackingAction variant 16, debounced,
            // with the app settings navigationIcon lambda.
            case 9: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1912073001, intValue, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous> (AppSettingsScreen.kt:391)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(-1903321822);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 16);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) app.settings.ComposableSingletons.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Draws the app settings bar, which differs from the other bars in two ways. It passes
            // app.settings actions as the fourth argument, a Function3 slot the other bars leave
            // null, and it passes null where the other bars pass a topAppBarColors result.
            case 10: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1648740891, intValue, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous> (AppSettingsScreen.kt:382)");
                    }
                    ComposableLambda titleContent = app.settings.ComposableSingletons.title;
                    NavController navController = this.navController;
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleContent, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1912073001, true, new ScreenActionContent(showAction, navController, 9), composer, 54), (Function3) app.settings.ComposableSingletons.actions, null, null, composer, 3462, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the hotspot active clients screen, using
            // ScreenTrackingAction variant 18, debounced, with HotspotComposables.navigationIcon.
            case 11: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1313683716, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotActiveClientsScreen.<anonymous>.<anonymous> (HotspotActiveClientsScreen.kt:219)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(1635645179);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 18);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) HotspotComposables.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the hotspot hosts screen. Cases 11, 12 and 13 share
            // HotspotComposables.navigationIcon and differ only in their ScreenTrackingAction
            // variant, here 19, and in their group and trace keys.
            case 12: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(489531283, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotHostsScreen.<anonymous>.<anonymous> (HotspotHostsScreen.kt:270)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(-251161564);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 19);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) HotspotComposables.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the hotspot screen, using ScreenTrackingAction variant 20,
            // debounced.
            case 13: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1671586580, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous> (HotspotScreen.kt:414)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(-918992655);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 20);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) HotspotComposables.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch nested by case 15, using ScreenTrackingAction variant 22, debounced,
            // with BackupComposables.navigationIcon.
            case 14: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(440969154, intValue, -1, "com.galnemex.mikrotik.ui.importexport.ImportExportScreen.<anonymous>.<anonymous> (ImportExportScreen.kt:117)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(2100362831);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 22);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) BackupComposables.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Draws the import and export bar with BackupComposables.title, nesting contentId 14
            // under the key that case 14 traces with.
            case 15: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1140145662, intValue, -1, "com.galnemex.mikrotik.ui.importexport.ImportExportScreen.<anonymous> (ImportExportScreen.kt:114)");
                    }
                    ComposableLambda titleContent = BackupComposables.title;
                    NavController navController = this.navController;
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleContent, null, (Function2) ComposableLambdaKt.rememberComposableLambda(440969154, true, new ScreenActionContent(showAction, navController, 14), composer, 54), null, null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), composer, 390, 90);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // The only branch whose remembered value is a function reference rather than an action
            // object. It is a HotspotActionInvoker naming SharedUiComponents.safePop, with
            // navController bound as its single argument, and it is handed to IconButton without
            // debounce.
            case 16: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2063508661, intValue, -1, "com.galnemex.mikrotik.ui.fendevia.FendeViaScreen.<anonymous>.<anonymous> (FendeViaScreen.kt:142)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(-953270710);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            // Function reference to SharedUiComponents.safePop bound to the nav controller
                            HotspotActionInvoker safePopReference = new HotspotActionInvoker(0, navController, SharedUiComponents.class, "safePop", "safePop(Landroidx/navigation/NavController;)V", 1, 20);
                            // The new reference is stored in the slot first and then assigned to
                            // remembered, so this composition and later ones read the same object.
                            composer.updateRememberedValue(safePopReference);
                            remembered = safePopReference;
                        }
                        // The stored object is read back as a KFunction and then cast to Function0
                        // for IconButton, so the invoker type must implement both interfaces. Any
                        // other stored type fails with ClassCastException at one of the two casts.
                        KFunction safePopCallback = (KFunction) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton((Function0) safePopCallback, null, false, null, null, (Function2) GraphLambdas.trafficLambda, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the IP bindings screen, using ScreenTrackingAction variant
            // 24, debounced, with the shared HubLambdas.navigationIcon.
            case 17: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2084900298, intValue, -1, "com.galnemex.mikrotik.ui.ipbindings.IpBindingsScreen.<anonymous>.<anonymous> (IpBindingsScreen.kt:226)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(-1525399505);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 24);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) HubLambdas.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the IP scan screen, using ScreenTrackingAction variant 25,
            // debounced, with IpScanComposables.navigationIcon.
            case 18: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1650187252, intValue, -1, "com.galnemex.mikrotik.ui.ipscan.IpScanScreen.<anonymous>.<anonymous> (IpScanScreen.kt:182)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(1436697583);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ScreenTrackingAction(navController, 25);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) IpScanComposables.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the log screen. The action comes from NavigationActions
            // variant 23 rather than ScreenTrackingAction, and the icon content is
            // LogScreenComposables.dialogLambda.
            case 19: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(386835907, intValue, -1, "com.galnemex.mikrotik.ui.logs.LogScreen.<anonymous>.<anonymous> (LogScreen.kt:307)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(1755773294);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new NavigationActions(navController, 23);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) LogScreenComposables.dialogLambda, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the GarleRex dashboard screen, using NavigationActions
            // variant 28, debounced. The icon content is the garlerex package's routerListContent
            // lambda.
            case 20: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1758508227, intValue, -1, "com.galnemex.mikrotik.ui.garlerex.GarleRexDashboardScreen.<anonymous>.<anonymous> (GarleRexDashboardScreen.kt:105)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(1564732167);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new NavigationActions(navController, 28);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) app.garlerex.ComposableSingletons.routerListContent, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the VLAN screen, using DashboardNavigationAction variant 1,
            // debounced, with HubLambdas.navigationIcon.
            case 21: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-559985906, intValue, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous>.<anonymous> (VlanScreen.kt:186)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(1503483759);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new DashboardNavigationAction(navController, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) HubLambdas.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Icon branch traced under the alerts screen, using DashboardNavigationAction variant
            // 2, debounced, with HubLambdas.navigationIcon.
            case 22: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1615268250, intValue, -1, "com.galnemex.mikrotik.ui.alerts.AlertsScreen.<anonymous>.<anonymous> (AlertsScreen.kt:160)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(1447043279);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new DashboardNavigationAction(navController, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) HubLambdas.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Cases 23 to 28 forward both raw arguments unchanged, and each private body does its
            // own casts and skip check.
            case 23:
                return automationCenterAction(composerObj, changedFlags);
            case 24:
                return neighborsAction(composerObj, changedFlags);
            case 25:
                return backupAction(composerObj, changedFlags);
            case 26:
                return networkToolsAction(composerObj, changedFlags);
            case 27:
                return networkToolsContent(composerObj, changedFlags);
            case 28:
                return bridgeHostsAction(composerObj, changedFlags);
            // Catch-all for every contentId without its own case, including negatives and values
            // above 28. It draws the icon traced under the broadband screen, using
            // DashboardNavigationAction variant 8, debounced. A new case added without its own
            // number would land here instead.
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Number) changedFlags).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(964478684, intValue, -1, "com.galnemex.mikrotik.ui.broadband.BroadbandScreen.<anonymous>.<anonymous> (BroadbandScreen.kt:218)");
                    }
                    if (showAction) {
                        composer.startReplaceGroup(738103073);
                        NavController navController = this.navController;
                        boolean changedInstance = composer.changedInstance(navController);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            // The variant numbers passed to DashboardNavigationAction in this
                            // class are 1 to 8, one per branch, so each screen keeps its own
                            // action.
                            remembered = new DashboardNavigationAction(navController, 8);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, (Function2) HubLambdas.navigationIcon, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
