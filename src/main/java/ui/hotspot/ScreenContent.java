/*
 * Renders the adaptive top bar for one of four screens, hosts, hotspot, logs or neighbors, chosen
 * by variant. Each constructor fixes the variant and stores its view model, states, list and
 * context in shared fields; invoke casts them back to the types that screen's action lambdas
 * expect. Every branch follows one pattern: skip if nothing changed, build title, navigation icon
 * and actions lambdas, then call AdaptiveAppTopBar. Hosts and neighbors pass explicit
 * surface-based bar colours, while hotspot and logs keep the bar's defaults.
 */
package ui.hotspot;

import app.dashboard.ActionLambdaFactory;
import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.logs.LogScreenComposables;
import app.ui.logs.LogsViewModel;
import app.ui.neighbors.NeighborsComposableSingletons;
import app.ui.neighbors.NeighborsViewModel;
import app.ui.remoteaccess.ScreenActionContent;

import android.content.Context;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

public final class ScreenContent implements Function2 {
    // Selects which screen's top bar invoke() renders.
    public final int variant;
    /**
     * Passed to each navigation icon lambda and to the hotspot title lambda.
     */
    public final boolean expanded;
    public final NavController navController;
    public final ViewModel viewModel;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Context context;
    // A List, State or MutableIntState depending on the variant.
    public final Object extraValue;
    /**
     * Typed as State, but variants 0, 2 and 3 cast it to MutableState when building their actions.
     */
    public final State thirdState;

    /**
     * Hotspot screen, variant 1; the State and MutableIntState feed HotspotTopBarActions.
     */
    public ScreenContent(boolean z, NavController navController, HotspotViewModel hotspotViewModel, MutableState mutableState, MutableState mutableState2, Context context, State state, MutableIntState mutableIntState) {
        this.variant = 1;
        this.expanded = z;
        this.navController = navController;
        this.viewModel = hotspotViewModel;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.context = context;
        this.thirdState = state;
        this.extraValue = mutableIntState;
    }

    /**
     * Hosts screen, variant 0; the list and the third state go to TopBarActions.
     */
    public ScreenContent(boolean z, NavController navController, HostsViewModel buttonDefaultsHolder, MutableState mutableState, MutableState mutableState2, Context context, List list, MutableState mutableState3) {
        this.variant = 0;
        this.expanded = z;
        this.navController = navController;
        this.viewModel = buttonDefaultsHolder;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.context = context;
        this.extraValue = list;
        this.thirdState = mutableState3;
    }

    /**
     * Logs screen, variant 2; here extraValue is a read-only State.
     */
    public ScreenContent(boolean z, NavController navController, LogsViewModel logsViewModel, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, State state) {
        this.variant = 2;
        this.expanded = z;
        this.navController = navController;
        this.viewModel = logsViewModel;
        this.context = context;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.extraValue = state;
    }

    /**
     * Neighbors screen, variant 3; extraValue holds its list.
     */
    public ScreenContent(boolean z, NavController navController, NeighborsViewModel neighborsViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, List list) {
        this.variant = 3;
        this.expanded = z;
        this.navController = navController;
        this.viewModel = neighborsViewModel;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.context = context;
        this.extraValue = list;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low two bits equal to 2 mean Compose saw no argument change; if the composer
                // also allows skipping, the whole bar from the previous pass is reused and nothing
                // below runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Start and end are each guarded by the tracing check, so with tracing off no
                    // trace events are recorded.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-657253417, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotHostsScreen.<anonymous> (HotspotHostsScreen.kt:261)");
                    }
                    // Container colour is surface and the navigation icon, title and action
                    // colours are onSurface; mask 2 leaves the second colour, the scrolled
                    // container colour, at its default.
                    TopAppBarColors topAppBarColors = TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, TopAppBarDefaults.$stable << 15, 2);
                    // The hosts title is a shared static lambda, so it is not remembered per
                    // composition.
                    ComposableLambda composableLambda = HostsScreenComposables.hostsScreenTitle;
                    NavController navController = this.navController;
                    boolean z = this.expanded;
                    // rememberComposableLambda keeps one lambda object per key across
                    // recompositions and swaps in the new block, so AdaptiveAppTopBar gets a
                    // stable reference while the captured values stay current.
                    ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(489531283, true, new ScreenActionContent(z, navController, 12), composer, 54);
                    // The actions receive the hosts view model, both states, context, the stored
                    // list and the third state; these casts match the variant-0 constructor.
                    ComposableLambda composableLambdaRememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(1369093578, true, new TopBarActions((HostsViewModel) this.viewModel, this.firstState, this.secondState, this.context, (List) this.extraValue, (MutableState) this.thirdState), composer, 54);
                    // The last argument, 82, is the defaults mask: modifier and the fifth argument
                    // fall back to defaults, while the colours at position six are used.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) composableLambda, null, (Function2) composableLambdaRememberComposableLambda, (kotlin.jvm.functions.Function3) composableLambdaRememberComposableLambda2, null, topAppBarColors, composer, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                unit = Unit.INSTANCE;
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(959359272, intValue2, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous> (HotspotScreen.kt:403)");
                    }
                    boolean z2 = this.expanded;
                    // Unlike the other screens, the hotspot title is built from expanded, so it is
                    // remembered like the other two lambdas.
                    ComposableLambda composableLambdaRememberComposableLambda3 = ComposableLambdaKt.rememberComposableLambda(296218346, true, new ActionLambdaFactory(z2, 3), composer2, 54);
                    NavController navController2 = this.navController;
                    // Each screen's navigation icon is a ScreenActionContent with expanded,
                    // navController and its own integer argument: 12, 13, 19 or 24.
                    ComposableLambda composableLambdaRememberComposableLambda4 = ComposableLambdaKt.rememberComposableLambda(-1671586580, true, new ScreenActionContent(z2, navController2, 13), composer2, 54);
                    // The trailing 0 selects the HotspotTopBarActions variant; the MutableIntState
                    // cast depends on the variant-1 constructor.
                    ComposableLambda composableLambdaRememberComposableLambda5 = ComposableLambdaKt.rememberComposableLambda(-1056782443, true, new HotspotTopBarActions((HotspotViewModel) this.viewModel, this.firstState, this.secondState, this.navController, this.context, this.thirdState, (MutableIntState) this.extraValue, 0), composer2, 54);
                    // Mask 114 is 82 plus 32, the bit for the sixth argument, so the null colours
                    // fall back to AdaptiveAppTopBar's default instead of the surface colours used
                    // for hosts and neighbors.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) composableLambdaRememberComposableLambda3, null, (Function2) composableLambdaRememberComposableLambda4, (kotlin.jvm.functions.Function3) composableLambdaRememberComposableLambda5, null, null, composer2, 3462, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                unit = Unit.INSTANCE;
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-928634617, intValue3, -1, "com.galnemex.mikrotik.ui.logs.LogScreen.<anonymous> (LogScreen.kt:304)");
                    }
                    // Logs also uses a shared static title lambda.
                    ComposableLambda composableLambda2 = LogScreenComposables.navLogsLambda;
                    NavController navController3 = this.navController;
                    boolean z3 = this.expanded;
                    ComposableLambda composableLambdaRememberComposableLambda6 = ComposableLambdaKt.rememberComposableLambda(386835907, true, new ScreenActionContent(z3, navController3, 19), composer3, 54);
                    // The argument order differs from the hosts TopBarActions: context comes
                    // second, and the last value is cast to State rather than List.
                    ComposableLambda composableLambdaRememberComposableLambda7 = ComposableLambdaKt.rememberComposableLambda(-1962369478, true, new TopBarActions((LogsViewModel) this.viewModel, this.context, this.firstState, this.secondState, (MutableState) this.thirdState, (State) this.extraValue), composer3, 54);
                    // Same 114 mask as the hotspot bar, so the logs bar also keeps its default
                    // colours.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) composableLambda2, null, (Function2) composableLambdaRememberComposableLambda6, (kotlin.jvm.functions.Function3) composableLambdaRememberComposableLambda7, null, null, composer3, 3462, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                unit = Unit.INSTANCE;
                break;
            // Variant 3, and any other value, lands here as the neighbors bar.
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(248842564, intValue4, -1, "com.galnemex.mikrotik.ui.neighbors.NeighborsScreen.<anonymous> (NeighborsScreen.kt:131)");
                    }
                    // The neighbors title comes from a shared static lambda as well.
                    ComposableLambda composableLambda3 = NeighborsComposableSingletons.lambdaEmptyPreview;
                    NavController navController4 = this.navController;
                    boolean z4 = this.expanded;
                    ComposableLambda composableLambdaRememberComposableLambda8 = ComposableLambdaKt.rememberComposableLambda(-574228216, true, new ScreenActionContent(z4, navController4, 24), composer4, 54);
                    // Neighbors actions take the view model, all three states, context and the
                    // stored list.
                    ComposableLambda composableLambdaRememberComposableLambda9 = ComposableLambdaKt.rememberComposableLambda(-1462867279, true, new TopBarActions((NeighborsViewModel) this.viewModel, this.firstState, this.secondState, (MutableState) this.thirdState, this.context, (List) this.extraValue), composer4, 54);
                    // Same colour set as the hosts bar, built after the lambdas but before the bar
                    // call that needs it.
                    TopAppBarColors topAppBarColors2 = TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer4, MaterialTheme.$stable)), 0L, ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer4, MaterialTheme.$stable)), ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer4, MaterialTheme.$stable)), ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer4, MaterialTheme.$stable)), composer4, TopAppBarDefaults.$stable << 15, 2);
                    // Mask 82, as for hosts, so these colours are applied.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) composableLambda3, null, (Function2) composableLambdaRememberComposableLambda8, (kotlin.jvm.functions.Function3) composableLambdaRememberComposableLambda9, null, topAppBarColors2, composer4, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
