/*
 * Renders one of eight action buttons, chosen by the integer kind, and pairs a click callback with
 * a piece of mutable state. Every branch runs the same steps. It skips when the composer says
 * nothing needs redrawing and opens a trace section only while tracing is active. It then builds
 * or reuses a cached DismissAction around onClick and state, and emits a Material 3 Button or
 * TextButton whose label is a shared content lambda. All three fields are final and set once by
 * either constructor, so an instance always renders the same branch with the same callback and
 * state.
 */
package app.dashboard;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import firewall.FirewallComposableSingletons;
import ui.hotspot.ComposableLambdaHolder;
import app.navigation.UiHelpers;
import ui.accesspoints.AccessPointsComposableSingletons;
import app.ui.usermanager2.UserManagerComposableSingletons;
import vlan.ui.VlanComposableSingletons;
import ui.automation.ComposeLambdas;
import app.ui.notificationsettings.NotificationSettingsComposableSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

/**
 * Implements Function2 so composition can call it with the Composer as the first argument and the
 * changed-flags integer as the second; invoke returns Unit in every branch.
 */
public final class ActionButtonLambda implements Function2 {
    // Selects which screen's button this lambda renders.
    public final int kind;
    /**
     * State handed to each DismissAction built below; in kinds 1, 2, 3 and 5 it is also a remember
     * key, so swapping in a different instance rebuilds the action, while in kinds 0, 4, 6 and the
     * default branch it is not a key.
     */
    public final MutableState state;
    /**
     * Callback wrapped by the cached DismissAction; every branch uses it as a remember key, so
     * passing a new function instance always rebuilds the action on the next composition.
     */
    public final Function0 onClick;

    /**
     * The two constructors take the same three values in different parameter orders and store them
     * identically, so callers may use whichever order fits.
     */
    public ActionButtonLambda(MutableState mutableState, Function0 nodeFactory, int i) {
        this.kind = i;
        this.state = mutableState;
        this.onClick = nodeFactory;
    }

    public ActionButtonLambda(Function0 nodeFactory, MutableState mutableState, int i) {
        this.kind = i;
        this.onClick = nodeFactory;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 6 have their own branches and any other value, such as 7 or -1, falls to the
        // default branch. So an unexpected kind still renders a button instead of failing.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the changed flags equal 2 when the caller reports no new
                // input for this lambda. If the composer is also skipping, the previously emitted
                // UI is kept and the whole group is jumped over. For flags 6, 6 & 3 is 2 and the
                // body may be skipped; for flags 1 or 3 the result is not 2 and the body always
                // runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and trace end are guarded by the same check, so a section is
                    // opened only when the matching close below will also run; the string argument
                    // only labels the section.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1983991371, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.dashboard.DashboardUnifiedHeader.<anonymous> (DashboardScreen.kt:1713)");
                    }
                    // The replace group gives the remembered slot read below a stable position, so
                    // the same cached action is found on each recomposition of this branch; it
                    // must be closed by the endReplaceGroup that follows.
                    composer.startReplaceGroup(-355279020);
                    // Only onClick is a key here: the action is rebuilt when onClick changes or
                    // when the slot is still empty, while a different state instance on its own
                    // keeps the old action.
                    boolean zChanged = composer.changed(this.onClick);
                    Function0 nodeFactory = this.onClick;
                    MutableState mutableState = this.state;
                    Object objRememberedValue = composer.rememberedValue();
                    // Composer.Companion.getEmpty() marks a slot that has never been written,
                    // which forces the action to be created on the first composition even though
                    // nothing reported a change.
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        // Each branch passes its own distinct third argument to DismissAction, and
                        // the new instance is stored back so later passes reuse it instead of
                        // allocating again.
                        objRememberedValue = new DismissAction(nodeFactory, mutableState, 0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    composer.endReplaceGroup();
                    int i = ButtonDefaults.$stable;
                    // The colors use the theme's error color as the first argument to
                    // buttonColors, so this header button is tinted with the error color, and its
                    // label comes from headerButtonContent.
                    ButtonKt.Button((Function0) objRememberedValue, null, false, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, i << 12, 14), null, null, null, null, ComposableSingletons3.headerButtonContent, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(151490661, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.firewall.RuleEditorDialog.<anonymous> (FirewallScreen.kt:922)");
                    }
                    composer2.startReplaceGroup(1858037179);
                    MutableState mutableState2 = this.state;
                    // Both state and onClick are keys here. The non-short-circuit | makes both
                    // changed calls run every time, which keeps the composer's recorded key slots
                    // in step; with || a true first result would skip the second call.
                    boolean zChanged2 = composer2.changed(mutableState2) | composer2.changed(this.onClick);
                    Function0 nodeFactory2 = this.onClick;
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new DismissAction(nodeFactory2, mutableState2, 10);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    // A plain Button with default shape and colors; only the cached click action
                    // and the rule-editor label content are supplied.
                    ButtonKt.Button((Function0) objRememberedValue2, null, false, null, null, null, null, null, null, FirewallComposableSingletons.ruleEditorButtonContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1527541160, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.hotspot.ServerEditorDialog.<anonymous> (HotspotServersScreen.kt:254)");
                    }
                    composer3.startReplaceGroup(-1112130213);
                    MutableState mutableState3 = this.state;
                    // As in the previous branch, both state and onClick are keys, again combined
                    // with | so that both changed calls always run.
                    boolean zChanged3 = composer3.changed(mutableState3) | composer3.changed(this.onClick);
                    Function0 nodeFactory3 = this.onClick;
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (zChanged3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new DismissAction(nodeFactory3, mutableState3, 11);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    composer3.endReplaceGroup();
                    // Default-styled Button whose label is serverEditorButtonContent from
                    // ComposableLambdaHolder.
                    ButtonKt.Button((Function0) objRememberedValue3, null, false, null, null, null, null, null, null, ComposableLambdaHolder.serverEditorButtonContent, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(493030963, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.accesspoints.ApManagementDialog.<anonymous> (ApManagementDialog.kt:207)");
                    }
                    composer4.startReplaceGroup(-1943385077);
                    MutableState mutableState4 = this.state;
                    // Keys on state and onClick, so a new state instance or a new callback
                    // rebuilds the action.
                    boolean zChanged4 = composer4.changed(mutableState4) | composer4.changed(this.onClick);
                    Function0 nodeFactory4 = this.onClick;
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (zChanged4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new DismissAction(nodeFactory4, mutableState4, 12);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    composer4.endReplaceGroup();
                    // TextButton rather than Button, so this action is drawn without a filled
                    // container.
                    ButtonKt.TextButton((Function0) objRememberedValue4, null, false, null, null, null, null, null, null, AccessPointsComposableSingletons.apManagementButtonContent, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1260133137, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.usermanagerv7.SessionCard.<anonymous> (UserManagerV7Screen.kt:898)");
                    }
                    // Colors and shape are computed before the remembered action is read, and the
                    // colors again take the theme's error color as the first argument to
                    // buttonColors.
                    ButtonColors buttonColorsRo_MJ88 = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer5, MaterialTheme.$stable)), 0L, 0L, 0L, composer5, ButtonDefaults.$stable << 12, 14);
                    // The shape comes from UiHelpers.roundedCornerShape with 10 as its first
                    // argument and the composer passed through.
                    RoundedCornerShape roundedCornerShape = UiHelpers.roundedCornerShape(10, composer5, -600700739);
                    // Only onClick is a key, as in the first branch, so replacing state alone
                    // keeps the cached action.
                    boolean zChanged5 = composer5.changed(this.onClick);
                    Function0 nodeFactory5 = this.onClick;
                    MutableState mutableState5 = this.state;
                    Object objRememberedValue5 = composer5.rememberedValue();
                    if (zChanged5 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                        objRememberedValue5 = new DismissAction(nodeFactory5, mutableState5, 13);
                        composer5.updateRememberedValue(objRememberedValue5);
                    }
                    composer5.endReplaceGroup();
                    // Unlike the other Button branches, which pass null for shape and colors, this
                    // call supplies the shape and colors computed above.
                    ButtonKt.Button((Function0) objRememberedValue5, null, false, roundedCornerShape, buttonColorsRo_MJ88, null, null, null, null, UserManagerComposableSingletons.sessionCardButtonContent, composer5, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1741649774, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.vlan.VlanListItem.<anonymous> (VlanScreen.kt:700)");
                    }
                    composer6.startReplaceGroup(23257597);
                    // Keys on both state and onClick, combined with | so that each changed call
                    // always runs.
                    boolean zChanged6 = composer6.changed(this.state) | composer6.changed(this.onClick);
                    Function0 nodeFactory6 = this.onClick;
                    MutableState mutableState6 = this.state;
                    Object objRememberedValue6 = composer6.rememberedValue();
                    if (zChanged6 || objRememberedValue6 == Composer.Companion.getEmpty()) {
                        objRememberedValue6 = new DismissAction(nodeFactory6, mutableState6, 20);
                        composer6.updateRememberedValue(objRememberedValue6);
                    }
                    composer6.endReplaceGroup();
                    // TextButton labelled by vlanItemButtonContent, with default styling.
                    ButtonKt.TextButton((Function0) objRememberedValue6, null, false, null, null, null, null, null, null, VlanComposableSingletons.vlanItemButtonContent, composer6, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1593160294, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.automation.EncryptedBackupEditor.<anonymous> (AutomationCenterScreen.kt:375)");
                    }
                    composer7.startReplaceGroup(-1163073251);
                    // Only onClick is a key here, as in the first and fifth branches.
                    boolean zChanged7 = composer7.changed(this.onClick);
                    Function0 nodeFactory7 = this.onClick;
                    MutableState mutableState7 = this.state;
                    Object objRememberedValue7 = composer7.rememberedValue();
                    if (zChanged7 || objRememberedValue7 == Composer.Companion.getEmpty()) {
                        objRememberedValue7 = new DismissAction(nodeFactory7, mutableState7, 21);
                        composer7.updateRememberedValue(objRememberedValue7);
                    }
                    composer7.endReplaceGroup();
                    // TextButton labelled by backupEditorButtonContent from ComposeLambdas.
                    ButtonKt.TextButton((Function0) objRememberedValue7, null, false, null, null, null, null, null, null, ComposeLambdas.backupEditorButtonContent, composer7, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1186234751, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.notificationsettings.CustomRuleItem.<anonymous> (NotificationSettingsScreen.kt:845)");
                    }
                    composer8.startReplaceGroup(-725126332);
                    // Only onClick is a key here, so a new state instance alone does not rebuild
                    // the action.
                    boolean zChanged8 = composer8.changed(this.onClick);
                    Function0 nodeFactory8 = this.onClick;
                    MutableState mutableState8 = this.state;
                    Object objRememberedValue8 = composer8.rememberedValue();
                    if (zChanged8 || objRememberedValue8 == Composer.Companion.getEmpty()) {
                        objRememberedValue8 = new DismissAction(nodeFactory8, mutableState8, 27);
                        composer8.updateRememberedValue(objRememberedValue8);
                    }
                    composer8.endReplaceGroup();
                    // The default branch renders a TextButton labelled by customRuleButtonContent.
                    ButtonKt.TextButton((Function0) objRememberedValue8, null, false, null, null, null, null, null, null, NotificationSettingsComposableSingletons.customRuleButtonContent, composer8, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Every branch returns Unit, because the lambda's output is the UI it emits into
                // the composer, not a value.
                return Unit.INSTANCE;
        }
    }
}
