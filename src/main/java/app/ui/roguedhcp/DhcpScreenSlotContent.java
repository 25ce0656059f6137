/*
 * Provides the content of two composable slots behind one Function2, chosen by variant. Variant 0
 * builds the rogue DHCP screen's adaptive top bar with its title, back-navigation icon and action
 * area. Variant 1 builds the save button of the customer editor dialog. Each constructor fixes the
 * variant and stores its arguments in shared fields that invoke casts back. Both branches skip
 * work when Compose reports nothing changed, and they open a trace section only while tracing is
 * on.
 */
package app.ui.roguedhcp;

import app.dashboard.ComposeContentLambda3;
import androidx.navigation.NavController;
import app.search.GlobalSearchAction;
import app.ui.common.AdaptiveAppTopBarKt;
import androidx.compose.ui.platform.UriHandler;
import app.ui.customers.CustomerComposables;
import app.ui.remoteaccess.ScreenActionContent;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;
import kotlin.text.StringsKt;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

public final class DhcpScreenSlotContent implements Function2 {
    // 0: rogue DHCP screen top bar, 1: customer editor dialog save button
    public final int variant;
    /**
     * target is the NavController in variant 0 and the Function6 submit callback in variant 1.
     */
    public final Object target;
    public final MutableState textState;
    /**
     * In variant 1, holder, source, screenState and extra are the second to fifth MutableStates
     * handed to GlobalSearchAction.
     */
    public final Object holder;
    public final Object source;
    public final State screenState;
    public final Object extra;
    /**
     * In variant 0, flag is forwarded to ScreenActionContent; in variant 1, a true value disables
     * the button.
     */
    public final boolean flag;

    /**
     * Customer-editor constructor: textState is both the first submit state and the text that
     * decides whether the button is enabled.
     */
    public DhcpScreenSlotContent(Function6 target, MutableState textState, MutableState holder, MutableState source, MutableState screenState, MutableState extra, boolean flag) {
        this.variant = 1;
        this.target = target;
        this.textState = textState;
        this.holder = holder;
        this.source = source;
        this.screenState = screenState;
        this.extra = extra;
        this.flag = flag;
    }

    /**
     * Rogue DHCP constructor: fixes variant to 0; target holds the NavController, holder the view
     * model, source the Context and extra the UriHandler.
     */
    public DhcpScreenSlotContent(boolean flag, NavController target, RogueDhcpViewModel holder, MutableState textState, Context source, State screenState, UriHandler extra) {
        this.variant = 0;
        this.flag = flag;
        this.target = target;
        this.holder = holder;
        this.textState = textState;
        this.source = source;
        this.screenState = screenState;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(420170000, intValue, -1, "com.galnemex.mikrotik.ui.roguedhcp.RogueDhcpScreen.<anonymous> (RogueDhcpScreen.kt:161)");
                    }
                    // The title comes from RogueDhcpScreenKt and is passed to AdaptiveAppTopBar as
                    // its first slot.
                    Function2 title = RogueDhcpScreenKt.getRogueDhcpTitle();
                    NavController navController = (NavController) this.target;
                    boolean flag = this.flag;
                    // rememberComposableLambda keeps one lambda instance for this key across
                    // recompositions and updates the ScreenActionContent it wraps, built with
                    // variant 3 from flag and the NavController.
                    ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-402900780, true, new ScreenActionContent(flag, navController, 3), composer, 54);
                    RogueDhcpViewModel viewModel = (RogueDhcpViewModel) this.holder;
                    Context context = (Context) this.source;
                    UriHandler controller = (UriHandler) this.extra;
                    MutableState textState = this.textState;
                    State screenState = this.screenState;
                    // The actions slot is a remembered Function3 wrapping ComposeContentLambda3
                    // variant 2, which gets the view model, text state, Context, screen state and
                    // UriHandler. The container color is the theme surface color, and the other
                    // color arguments are passed as 0L.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar(title, null, (Function2) navigationIcon, (Function3)
                            ComposableLambdaKt.rememberComposableLambda(-1291539843, true,
                                    new ComposeContentLambda3(viewModel, textState, context, screenState, controller, 2), composer, 54), null,
                            TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30),
                            composer, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1361288261, intValue, -1, "com.galnemex.mikrotik.ui.customers.CustomerEditorDialog.<anonymous> (CustomerManagementScreen.kt:760)");
                    }
                    // The replace group brackets the remember logic so the stored click action
                    // keeps its own slot.
                    composer.startReplaceGroup(-1670516697);
                    boolean changed = composer.changed((Function6) this.target);
                    // Its current String value is read below to decide whether the button is
                    // enabled; for example "  " is blank, so the button stays disabled even when
                    // flag is false.
                    State textState = this.textState;
                    // The non-short-circuit | calls composer.changed for every input on every
                    // pass. With ||, later checks would be skipped, and their stored comparisons
                    // would fall out of step.
                    boolean anyChanged = changed | composer.changed(textState) | composer.changed((MutableState) this.holder)
                            | composer.changed((MutableState) this.source) | composer.changed((MutableState) this.screenState)
                            | composer.changed((MutableState) this.extra);
                    Function6 onSubmit = (Function6) this.target;
                    MutableState secondState = (MutableState) this.holder;
                    MutableState thirdState = (MutableState) this.source;
                    MutableState fourthState = (MutableState) this.screenState;
                    MutableState fifthState = (MutableState) this.extra;
                    Object remembered = composer.rememberedValue();
                    // A new GlobalSearchAction is built only when an input changed or the slot
                    // still holds the Empty sentinel; otherwise the remembered instance is reused.
                    if (anyChanged || remembered == Composer.Companion.getEmpty()) {
                        MutableState firstState = this.textState;
                        GlobalSearchAction action = new GlobalSearchAction(onSubmit, firstState, secondState, thirdState, fourthState, fifthState);
                        composer.updateRememberedValue(action);
                        remembered = action;
                    }
                    // Only GlobalSearchAction instances are stored in this slot, so the cast to
                    // Function0 holds.
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Enabled only while not busy and the text is not blank
                    ButtonKt.Button(onClick, null, !this.flag && !StringsKt.isBlank((String) textState.getValue()), null, null, null, null,
                            null, null, (Function3) CustomerComposables.lambda26, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
