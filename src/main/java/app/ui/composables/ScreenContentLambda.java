/*
 * Top app bar content shared by three screens: IP scan, VLAN and bridge hosts. Each constructor
 * fixes the variant and stores that screen's state objects. invoke then switches on the variant
 * and calls AdaptiveAppTopBar with a title block, a navigation block built from
 * ScreenActionContent and an actions block that receives the stored states. The untyped owner and
 * holder fields are cast in invoke according to the variant, so each constructor's parameter types
 * must match the casts in its branch. Every branch returns NoResult.INSTANCE.
 */
package app.ui.composables;

import android.content.Context;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.core.NoResult;
import kotlin.jvm.functions.Function2;
import app.navigation.ScreenNavigator;
import app.ui.bridge.BridgeHostsViewModel;
import app.ui.bridge.ComposableSingletons;
import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.common.NotificationQueue;
import app.ui.remoteaccess.ScreenActionContent;

import java.util.List;

import ui.hotspot.TopAppBarActions;

import vlan.ui.ComposableSingletons$VlanScreenKt;
import vlan.ui.VlanViewModel;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

public final class ScreenContentLambda implements Function2 {
    // 0: IP scan screen, 1: VLAN screen, otherwise the bridge hosts screen.
    public final int variant;
    /**
     * Goes to the title block in variant 0 and to the actions block in the other two variants.
     */
    public final State state;
    /**
     * navigationEnabled and navigator go only to ScreenActionContent, which builds the navigation
     * block in every branch.
     */
    public final boolean navigationEnabled;
    public final ScreenNavigator navigator;
    /**
     * mainState, auxState and extraState are passed unchanged to the actions block of every
     * variant.
     */
    public final MutableState mainState;
    public final MutableState auxState;
    // ScanViewModel for variant 0, otherwise a NotificationQueue.
    public final Object owner;
    public final MutableState extraState;
    // MutableState for variant 0, otherwise the screen's view model.
    public final Object holder;
    /**
     * context and items also go only to the actions block.
     */
    public final Context context;
    public final List items;

    /**
     * Variant 0 constructor. It puts the scan view model in owner and the extra MutableState in
     * holder, which match the ScanViewModel and MutableState casts in the first branch.
     */
    public ScreenContentLambda(State state, boolean navigationEnabled, ScreenNavigator navigator, MutableState mainState, MutableState auxState, ScanViewModel scanViewModel, MutableState extraState, MutableState holder, Context context, List items) {
        this.variant = 0;
        this.state = state;
        this.navigationEnabled = navigationEnabled;
        this.navigator = navigator;
        this.mainState = mainState;
        this.auxState = auxState;
        this.owner = scanViewModel;
        this.extraState = extraState;
        this.holder = holder;
        this.context = context;
        this.items = items;
    }

    /**
     * Variant 1 constructor. Its last two parameters are the State and then the NotificationQueue,
     * the reverse of the variant 2 constructor, so callers must mind the position.
     */
    public ScreenContentLambda(boolean navigationEnabled, ScreenNavigator navigator, VlanViewModel vlanViewModel, MutableState mainState, MutableState auxState, MutableState extraState, Context context, List items, State state, NotificationQueue notificationQueue) {
        this.variant = 1;
        this.navigationEnabled = navigationEnabled;
        this.navigator = navigator;
        this.holder = vlanViewModel;
        this.mainState = mainState;
        this.auxState = auxState;
        this.extraState = extraState;
        this.context = context;
        this.items = items;
        this.state = state;
        this.owner = notificationQueue;
    }

    /**
     * Variant 2 constructor. The BridgeHostsViewModel goes in holder and the queue in owner, as
     * with variant 1.
     */
    public ScreenContentLambda(boolean navigationEnabled, ScreenNavigator navigator, BridgeHostsViewModel bridgeHostsViewModel, MutableState mainState, MutableState auxState, MutableState extraState, Context context, List items, NotificationQueue notificationQueue, State state) {
        this.variant = 2;
        this.navigationEnabled = navigationEnabled;
        this.navigator = navigator;
        this.holder = bridgeHostsViewModel;
        this.mainState = mainState;
        this.auxState = auxState;
        this.extraState = extraState;
        this.context = context;
        this.items = items;
        this.owner = notificationQueue;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch repeats the same skip check. When the low two change bits are 2 and the
        // composer is skipping, the bar from the previous composition is kept.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-897798584, changed, -1, "com.galnemex.mikrotik.ui.ipscan.IpScanScreen.<anonymous> (IpScanScreen.kt:179)");
                    }
                    // rememberComposableLambda keeps each block across recompositions and updates
                    // what it captured, so new state objects reach the bar without new groups. The
                    // actions block gets every stored field except state and the two navigation
                    // fields. ScreenActionContent gets 18 here, 21 and 28 in the other branches.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar(ComposableLambdaKt.rememberComposableLambda(74654986, true, new firewall.ScreenContentLambda2(4, this.state), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-1650187252, true, new ScreenActionContent(this.navigationEnabled, this.navigator, 18), composer, 54), ComposableLambdaKt.rememberComposableLambda(-808252619, true, new TopAppBarActions(this.mainState, this.auxState, (ScanViewModel) this.owner, this.extraState, (MutableState) this.holder, this.context, this.items), composer, 54), null, null, composer, 3462, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            case 1:
                Composer vlanComposer = (Composer) obj;

                int vlanChanged = ((Number) obj2).intValue();
                if ((vlanChanged & 3) == 2 && vlanComposer.getSkipping()) {
                    vlanComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1834209610, vlanChanged, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous> (VlanScreen.kt:183)");
                    }
                    // The VLAN title is a static block, not a remembered one. ScreenBodyLambda
                    // gets the state before the queue, with 1 as its last argument, while the
                    // bridge branch swaps those two and passes 2.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar(ComposableSingletons$VlanScreenKt.lambda4, null, ComposableLambdaKt.rememberComposableLambda(-559985906, true, new ScreenActionContent(this.navigationEnabled, this.navigator, 21), vlanComposer, 54), ComposableLambdaKt.rememberComposableLambda(754477879, true, new ui.about.ScreenBodyLambda((VlanViewModel) this.holder, this.mainState, this.auxState, this.extraState, this.context, this.items, this.state, (NotificationQueue) this.owner, 1), vlanComposer, 54), null, null, vlanComposer, 3462, 114);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            default:
                Composer bridgeComposer = (Composer) obj;
                int bridgeChanged = ((Number) obj2).intValue();
                if ((bridgeChanged & 3) == 2 && bridgeComposer.getSkipping()) {
                    bridgeComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1913919265, bridgeChanged, -1, "com.galnemex.mikrotik.ui.bridge.BridgeHostsScreen.<anonymous> (BridgeHostsScreen.kt:217)");
                    }
                    // Only the bridge bar sets colors. The container uses the theme's surface
                    // color and the three other colors passed use onSurface, each read from
                    // MaterialTheme's color scheme during this composition.
                    TopAppBarColors colors = TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(bridgeComposer, MaterialTheme.$stable)), 0, ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(bridgeComposer, MaterialTheme.$stable)), ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(bridgeComposer, MaterialTheme.$stable)), ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(bridgeComposer, MaterialTheme.$stable)), bridgeComposer, TopAppBarDefaults.$stable << 15, 2);
                    // The other branches pass null for colors, and this call's last argument
                    // changes along with it, so keep the two in step.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar(ComposableSingletons.lambda7, null, ComposableLambdaKt.rememberComposableLambda(-2047233381, true, new ScreenActionContent(this.navigationEnabled, this.navigator, 28), bridgeComposer, 54), ComposableLambdaKt.rememberComposableLambda(-1315146670, true, new ui.about.ScreenBodyLambda((BridgeHostsViewModel) this.holder, this.mainState, this.auxState, this.extraState, this.context, this.items, (NotificationQueue) this.owner, this.state, 2), bridgeComposer, 54), null, colors, bridgeComposer, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
        }
    }
}
