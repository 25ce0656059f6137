/*
 * Draws small Compose button and icon bodies for several screens from one Function2 class. invoke
 * reads caseIndex and runs one body, passing it the Composer and an integer change mask, and
 * always returns Unit. On a run that is not skipped, most bodies remember a click action built
 * over the shared MutableState and hand it, with a prebuilt content lambda, to TextButton or
 * IconButton. Two bodies instead draw an icon chosen from the state's Boolean value. Indices 26 to
 * 28 go through private helpers, and index 28 nests a new instance with index 27 as its icon
 * content, so the button and its icon share one state; any index outside 0 to 28 runs the
 * card-management header button.
 */
package vlan.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.garlerex.SetBooleanStateAction;
import app.ui.backup.BackupComposables;
import app.ui.cardmanagement.CardManagementComposables;
import app.ui.common.SharedUiComponents;
import app.ui.notifications.StateUpdateAction;
import app.ui.notificationsettings.NotificationSettingsComposableSingletons;
import app.ui.notificationsettings.StateSetterAction;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.automation.StateSetter;
import ui.cardgenerator.CardComposables;
import ui.cardgenerator.CardComposables2;
import ui.cardgenerator.CardGeneratorLambdas;
import ui.cardgenerator.StateToggleAction;
import ui.cardgenerator.TemplateComposables;
import ui.networktools.NetworkToolsComposables;
import ui.networktools.ToggleStateAction;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda bodies for several screens; caseIndex selects which body runs.
 */
public final class ComposeActionLambda implements Function2 {
    /**
     * Fixed at construction and read only by invoke to pick a body. Indices 0 to 28 each have a
     * matching case. Every other value, negative ones included, runs the default branch, so an
     * unexpected index still draws a button instead of throwing.
     */
    public final int caseIndex;
    /**
     * The single piece of state all bodies share. Click actions are built around this reference,
     * and indices 3 and 27 read it directly and cast getValue() to Boolean. For those two indices
     * it must hold a non-null Boolean, or the cast throws ClassCastException or the unboxing
     * throws NullPointerException.
     */
    public final MutableState state;

    /**
     * Takes the state first and the index second, the reverse of the field order; buildIconButton
     * calls it as (state, 27). Nothing is checked here: a null state or an out-of-range index is
     * stored as given and only matters once a body runs.
     */
    public ComposeActionLambda(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    /**
     * Body for index 26: a text button whose click action is a StateToggleAction built over
     * this.state with 28, and whose label is
     * NotificationSettingsComposableSingletons.customRuleButtonLambda. It follows the same skip,
     * trace, remember, draw sequence as the inline cases in invoke.
     */
    private final Object buildTextButton(Object composer, Object flags) {
        Composer $composer = (Composer) composer;
        int changed = ((Number) flags).intValue();
        // Skip test shared by every body: the previous output is kept through skipToGroupEnd only
        // when the low two bits of the mask equal 2 and the composer reports it may skip. For
        // flags 2, 2 & 3 is 2, so a skippable composer skips; for flags 0, 0 & 3 is 0, and for
        // flags 3, 3 & 3 is 3, so the body runs.
        if ((changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // A trace event is started only while tracing is in progress, and traceEventEnd below
            // is guarded by the same test, so starts and ends stay paired; the integer and label
            // only identify this body in the trace.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(312569149, changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.CustomRuleItem.<anonymous> (NotificationSettingsScreen.kt:850)");
            }
            // The replace group brackets the remember step so the cached action has a slot of its
            // own under this key. startReplaceGroup and endReplaceGroup must stay balanced, or the
            // groups read in the next composition no longer line up with those written in this
            // one.
            $composer.startReplaceGroup(-725118312);
            Object it$iv = $composer.rememberedValue();
            // On first composition rememberedValue returns the Composer.Companion.getEmpty()
            // sentinel, so the action is built and stored; later runs get the stored instance
            // back. There is no changed(state) check here, so the cached action keeps the state
            // reference it was first built with.
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new StateToggleAction(this.state, 28);
                $composer.updateRememberedValue(it$iv);
            }
            $composer.endReplaceGroup();
            // The remembered action is passed as onClick, the nulls and false leave TextButton's
            // other settings at their defaults, and the label lambda is cast-free because the
            // singleton field is passed directly.
            ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, NotificationSettingsComposableSingletons.customRuleButtonLambda, $composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Function2 must return an Object, so both the skip path and the drawing path end here
        // with Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    /**
     * Body for index 28: an icon button whose click action is a StateSetterAction over the state
     * with 0, and whose content is another ComposeActionLambda with index 27. That content runs
     * buildIcon, which reads the same MutableState the button's action was built over.
     */
    private final Object buildIconButton(Object composer, Object flags) {
        Composer $composer = (Composer) composer;
        int changed = ((Number) flags).intValue();
        if ((changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-19533652, changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.TelegramConfigSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationSettingsScreen.kt:446)");
            }
            $composer.startReplaceGroup(-1956892479);
            MutableState state = this.state;
            // changed(state) is called on every run, before the remembered value is read, since it
            // also stores the state for the next comparison; calling it only on some runs would
            // shift the slots read after it.
            boolean stateChanged = $composer.changed(state);
            Object it$iv = $composer.rememberedValue();
            // The action is rebuilt either on first composition or when changed() reports a
            // different state instance than last time, so a new MutableState gets a new
            // StateSetterAction rather than the cached one.
            if (stateChanged || it$iv == Composer.Companion.getEmpty()) {
                it$iv = new StateSetterAction(state, 0);
                $composer.updateRememberedValue(it$iv);
            }
            $composer.endReplaceGroup();
            // The icon content is a fresh instance with index 27, wrapped by
            // rememberComposableLambda under key 1539146223, the same key buildIcon uses for its
            // trace event. The wrapper is requested on every run that is not skipped, and the cast
            // to Function2 matches IconButton's content slot, which takes only a composer and a
            // mask.
            IconButtonKt.IconButton((Function0) it$iv, null, false, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1539146223, true, new ComposeActionLambda(state, 27), $composer, 54),
                    $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for index 27, used as the icon inside buildIconButton. It draws
     * AppIcons.toggledOnIcon() when the state holds true and AppIcons.toggledOffIcon() when it
     * holds false; no click action is remembered, so this body opens no replace group.
     */
    private final Object buildIcon(Object composer, Object flags) {
        Composer $composer = (Composer) composer;
        int changed = ((Number) flags).intValue();
        if ((changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1539146223, changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.TelegramConfigSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationSettingsScreen.kt:447)");
            }
            // Reading state.getValue() during composition subscribes this body to the state, so
            // flipping the Boolean recomposes just the icon. For example, true gives the on icon
            // and false the off icon; a null value fails on booleanValue().
            IconKt.Icon_ww6aTOc(((Boolean) this.state.getValue()).booleanValue() ? AppIcons.toggledOnIcon() : AppIcons.toggledOffIcon(), null, null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Compose calls this with the Composer and the change mask as plain Objects. Every body casts
     * the first argument to Composer and the second to Number, so other argument types throw
     * ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        // Exactly one case runs per call. Cases 0 to 25 and the default are written inline, while
        // 26 to 28 delegate to the private helpers; all share the shape of skip check, optional
        // trace, remembered action, draw, and end trace.
        switch (this.caseIndex) {
            // Index 0: a text button whose action is a SetBooleanStateAction built once over
            // this.state with 16, labelled by ComposableSingletons.bulkVlanDialogLambda from this
            // package.
            case 0: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1779798214, changed, -1, "com.galnemex.mikrotik.ui.vlan.BulkVlanDialog.<anonymous> (VlanScreen.kt:1324)");
                    }
                    // Each case opens its replace group under its own key, so the remembered
                    // action of one case never occupies the slot another case reads.
                    $composer.startReplaceGroup(-1306965062);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new SetBooleanStateAction(this.state, 16);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, ComposableSingletons.bulkVlanDialogLambda, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Every inline case returns Unit.INSTANCE on both the skip path and the drawing
                // path, as Function2 requires an Object result.
                return Unit.INSTANCE;
            }
            // Index 1: a text button with a SetBooleanStateAction over the state with 20 and the
            // vlanListItemLambda label. It differs from indices 0, 2 and 4 in checking
            // changed(state), and it passes 805306368 instead of 805306374 to TextButton.
            case 1: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(622815696, changed, -1, "com.galnemex.mikrotik.ui.vlan.VlanListItem.<anonymous> (VlanScreen.kt:701)");
                    }
                    $composer.startReplaceGroup(23260946);
                    MutableState state = this.state;
                    // Because changed(state) is consulted first, a different MutableState instance
                    // on a later run replaces the cached action; the same instance keeps the
                    // action built on first composition.
                    boolean stateChanged = $composer.changed(state);
                    Object it$iv = $composer.rememberedValue();
                    if (stateChanged || it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new SetBooleanStateAction(state, 20);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, ComposableSingletons.vlanListItemLambda, $composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 2: a text button whose action is a SetBooleanStateAction over the state with
            // 21, built once and reused, labelled by ComposableSingletons.vlanScreenLambda.
            case 2: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1733096519, changed, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous>.<anonymous> (VlanScreen.kt:377)");
                    }
                    $composer.startReplaceGroup(1503815113);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new SetBooleanStateAction(this.state, 21);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, ComposableSingletons.vlanScreenLambda, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 3 draws only an icon and remembers no action, so it has no replace group. When
            // the state holds true it draws AppIcons.close() with the first Arabic label; when
            // false it draws AppIcons.search() with the second.
            case 3: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1320640710, changed, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous>.<anonymous>.<anonymous> (VlanScreen.kt:197)");
                    }
                    // The state is read twice, once for the image and once for the label. Both
                    // reads see the same value within one run, and both subscribe this body, so
                    // toggling the flag swaps the image and the label together.
                    State state2 = this.state;
                    IconKt.Icon_ww6aTOc(((Boolean) state2.getValue()).booleanValue() ? AppIcons.close() : AppIcons.search(),
                            ((Boolean) state2.getValue()).booleanValue() ? "إغلاق البحث" : "بحث في VLANs", null, 0L, $composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 4: an icon button whose action is a SetBooleanStateAction over the state with
            // 26, built once, with ComposableSingletons.vlanIconLambda as its content.
            case 4: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(8738256, changed, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VlanScreen.kt:298)");
                    }
                    $composer.startReplaceGroup(1359230204);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new SetBooleanStateAction(this.state, 26);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, ComposableSingletons.vlanIconLambda, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 5: a text button whose remembered action is a StateSetter over the state with
            // 26, labelled by BackupComposables.backupScreenButtonLambda.
            case 5: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-991059785, changed, -1, "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous>.<anonymous> (BackupScreen.kt:482)");
                    }
                    $composer.startReplaceGroup(-1375142800);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateSetter(this.state, 26);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    // The cached action is not the onClick itself: it is handed to
                    // SharedUiComponents.rememberDebouncedClick with 48, and that call's result is
                    // what TextButton receives. The wrapper call sits outside the replace group
                    // and runs on every pass that is not skipped.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick((Function0) it$iv, $composer, 48), null, false, null, null, null, null, null, null, BackupComposables.backupScreenButtonLambda, $composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 6: an icon button with a ToggleStateAction over the state with 1 and
            // NetworkToolsComposables.bandwidthIconLambda as content; index 7 below has the same
            // shape with 2 and a different icon.
            case 6: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-392561358, changed, -1, "com.galnemex.mikrotik.ui.networktools.BandwidthTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NetworkToolsScreen.kt:635)");
                    }
                    $composer.startReplaceGroup(-160716379);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new ToggleStateAction(this.state, 1);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, NetworkToolsComposables.bandwidthIconLambda, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 7: an icon button with a ToggleStateAction over the state with 2. Its group
            // key differs from index 6, so the two cache separate actions even when built over the
            // same state.
            case 7: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1510470867, changed, -1, "com.galnemex.mikrotik.ui.networktools.BandwidthTab.<anonymous>.<anonymous>.<anonymous> (NetworkToolsScreen.kt:661)");
                    }
                    $composer.startReplaceGroup(467959240);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new ToggleStateAction(this.state, 2);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, NetworkToolsComposables.bandwidthToolbarIconLambda, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 8: a text button with a ToggleStateAction over the state with 5. The label
            // comes from the bridge package's ComposableSingletons.lambda5, cast to Function3 to
            // fit TextButton's row-scoped content slot, which takes a scope plus the composer and
            // mask.
            case 8: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-860544089, changed, -1, "com.galnemex.mikrotik.ui.bridge.BridgeHostsScreen.<anonymous>.<anonymous> (BridgeHostsScreen.kt:171)");
                    }
                    $composer.startReplaceGroup(-1342012381);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new ToggleStateAction(this.state, 5);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, (Function3) app.ui.bridge.ComposableSingletons.lambda5, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 9: a text button with a ToggleStateAction over the state with 21 and the
            // broadband package's composable10 label, cast to Function3 for the row-scoped slot.
            case 9: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1090717460, changed, -1, "com.galnemex.mikrotik.ui.broadband.BroadbandScreen.<anonymous> (BroadbandScreen.kt:200)");
                    }
                    $composer.startReplaceGroup(-1145517824);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new ToggleStateAction(this.state, 21);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, (Function3) ui.broadband.ComposableSingletons.composable10, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 10: a text button of the same shape as index 9, with a ToggleStateAction over
            // the state with 26 and composable02 as its label.
            case 10: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-910365141, changed, -1, "com.galnemex.mikrotik.ui.broadband.BroadbandScreen.<anonymous>.<anonymous> (BroadbandScreen.kt:144)");
                    }
                    $composer.startReplaceGroup(737921822);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new ToggleStateAction(this.state, 26);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, (Function3) ui.broadband.ComposableSingletons.composable02, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 11: an icon button with a ToggleStateAction over the state with 27. Its
            // content composable41 is cast to Function2, since IconButton's content takes only a
            // composer and a mask.
            case 11: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(553990677, changed, -1, "com.galnemex.mikrotik.ui.broadband.SelectableTextField.<anonymous>.<anonymous> (BroadbandScreen.kt:692)");
                    }
                    $composer.startReplaceGroup(2084935469);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new ToggleStateAction(this.state, 27);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, (Function2) ui.broadband.ComposableSingletons.composable41, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 12: a text button with a StateUpdateAction over the state with 5, built once,
            // labelled by notificationCenterButtonContent from the notifications package.
            case 12: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1215127875, changed, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous>.<anonymous> (NotificationCenterScreen.kt:433)");
                    }
                    $composer.startReplaceGroup(-776045035);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateUpdateAction(this.state, 5);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, app.ui.notifications.ComposableSingletons.notificationCenterButtonContent, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 13: a text button of the same shape as index 12, with a StateUpdateAction over
            // the state with 6 and notificationCenterDialogButtonContent as its label.
            case 13: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-976692486, changed, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous>.<anonymous> (NotificationCenterScreen.kt:455)");
                    }
                    $composer.startReplaceGroup(-776015953);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateUpdateAction(this.state, 6);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, app.ui.notifications.ComposableSingletons.notificationCenterDialogButtonContent, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 14: a text button with a StateUpdateAction over the state with 10, built once,
            // labelled by CardComposables2.advancedEditorLambda.
            case 14: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1875056322, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.AdvancedTemplateEditorScreen.<anonymous> (AdvancedTemplateEditorScreen.kt:352)");
                    }
                    $composer.startReplaceGroup(-1498729601);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateUpdateAction(this.state, 10);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, CardComposables2.advancedEditorLambda, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 15 combines both variations seen elsewhere: the action is rebuilt when
            // changed(state) reports a new state, and the cached action is passed through
            // rememberDebouncedClick with 0 before reaching TextButton.
            case 15: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-682585740, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.CardGeneratorScreen.<anonymous> (CardGeneratorScreen.kt:409)");
                    }
                    $composer.startReplaceGroup(840332735);
                    MutableState state = this.state;
                    // As in index 1, changed(state) runs on every pass so its slot stays in place,
                    // whether or not a new StateUpdateAction is built afterwards.
                    boolean stateChanged = $composer.changed(state);
                    Object it$iv = $composer.rememberedValue();
                    if (stateChanged || it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateUpdateAction(state, 27);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    // The wrapper's result, not the StateUpdateAction, becomes onClick; the label
                    // is CardComposables.cardLambda07.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick((Function0) it$iv, $composer, 0), null, false, null, null, null, null, null, null, CardComposables.cardLambda07, $composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 16: an icon button with a StateUpdateAction over the state with 28, built
            // once, with CardComposables.combinedTemplateLambda as its content.
            case 16: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1279312172, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.CombinedTemplateSelector.<anonymous>.<anonymous> (CardGeneratorScreen.kt:1396)");
                    }
                    $composer.startReplaceGroup(-289677437);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateUpdateAction(this.state, 28);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, CardComposables.combinedTemplateLambda, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 17: an icon button with a StateToggleAction over the state with 2 and
            // CardComposables.cardLambda21 as content; indices 18 and 19 repeat this shape with 4
            // and 5 and their own icons.
            case 17: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1210074687, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.UserManagerSettingsSection.<anonymous>.<anonymous>.<anonymous> (CardGeneratorScreen.kt:686)");
                    }
                    $composer.startReplaceGroup(-1898674172);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(this.state, 2);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, (Function2) CardComposables.cardLambda21, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 18: the same icon-button shape with a StateToggleAction over the state with 4
            // and cardLambda23; its distinct group key keeps its action apart from index 17's.
            case 18: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1842311620, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.UserManagerSettingsSection.<anonymous>.<anonymous>.<anonymous> (CardGeneratorScreen.kt:724)");
                    }
                    $composer.startReplaceGroup(-1898616236);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(this.state, 4);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, (Function2) CardComposables.cardLambda23, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 19: the same icon-button shape with a StateToggleAction over the state with 5
            // and cardLambda26 as content.
            case 19: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-81254865, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.UserManagerSettingsSection.<anonymous>.<anonymous>.<anonymous> (CardGeneratorScreen.kt:759)");
                    }
                    $composer.startReplaceGroup(-1898564370);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(this.state, 5);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, (Function2) CardComposables.cardLambda26, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 20: a text button with a StateToggleAction over the state with 7, labelled by
            // the cardgenerator package's rotationControlLambda. It checks changed(state), so a
            // new state instance gets a new action.
            case 20: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1987575311, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.RotationControl.<anonymous> (ElementPropertiesSheet.kt:262)");
                    }
                    $composer.startReplaceGroup(-527216150);
                    MutableState state = this.state;
                    boolean stateChanged = $composer.changed(state);
                    Object it$iv = $composer.rememberedValue();
                    if (stateChanged || it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(state, 7);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, ui.cardgenerator.ComposableSingletons.rotationControlLambda, $composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 21: a text button with a StateToggleAction over the state with 12, rebuilt
            // when changed(state) reports a different instance, and labelled by
            // CardGeneratorLambdas.contentLambda07 cast to Function3.
            case 21: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-779681364, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.HotspotCardGeneratorScreen.<anonymous> (HotspotCardGeneratorScreen.kt:252)");
                    }
                    $composer.startReplaceGroup(1927659278);
                    MutableState state = this.state;
                    boolean stateChanged = $composer.changed(state);
                    Object it$iv = $composer.rememberedValue();
                    if (stateChanged || it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(state, 12);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, (Function3) CardGeneratorLambdas.contentLambda07, $composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 22: an icon button with a StateToggleAction over the state with 15, built
            // once, with CardGeneratorLambdas.contentLambda20 as content.
            case 22: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1896816235, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.HotspotSettingsSection.<anonymous>.<anonymous>.<anonymous> (HotspotCardGeneratorScreen.kt:512)");
                    }
                    $composer.startReplaceGroup(1489241589);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(this.state, 15);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, (Function2) CardGeneratorLambdas.contentLambda20, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 23: the same icon-button shape as index 22, with a StateToggleAction over the
            // state with 16 and contentLambda22 as content.
            case 23: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2004352148, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.HotspotSettingsSection.<anonymous>.<anonymous>.<anonymous> (HotspotCardGeneratorScreen.kt:544)");
                    }
                    $composer.startReplaceGroup(1489285267);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(this.state, 16);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    IconButtonKt.IconButton((Function0) it$iv, null, false, null, null, (Function2) CardGeneratorLambdas.contentLambda22, $composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 24: a text button with a StateToggleAction over the state with 22, built once,
            // labelled by TemplateComposables.templateLambda06.
            case 24: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1913501548, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.TemplateGalleryScreen.<anonymous>.<anonymous> (TemplateGalleryScreen.kt:387)");
                    }
                    $composer.startReplaceGroup(-842422198);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(this.state, 22);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, (Function3) TemplateComposables.templateLambda06, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Index 25: the same text-button shape as index 24, with a StateToggleAction over the
            // state with 23 and templateLambda10 as its label.
            case 25: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-9748882, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.TemplateGalleryScreen.<anonymous>.<anonymous> (TemplateGalleryScreen.kt:432)");
                    }
                    $composer.startReplaceGroup(-842364311);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateToggleAction(this.state, 23);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, (Function3) TemplateComposables.templateLambda10, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Indices 26 to 28 run the private helpers, which take the same raw arguments and do
            // their own casts and skip checks.
            case 26:
                return buildTextButton(composer, flags);
            case 27:
                // Index 27 draws the toggled icon alone; buildIconButton also reaches this case
                // through the nested instance it creates.
                return buildIcon(composer, flags);
            case 28:
                return buildIconButton(composer, flags);
            // Runs for every index not matched above, so any out-of-range caseIndex draws this
            // text button: a StateSetterAction over the state with 3, built once, labelled by
            // CardManagementComposables.headerLambda.
            default: {
                Composer $composer = (Composer) composer;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1574141206, changed, -1, "com.galnemex.mikrotik.ui.cardmanagement.CardManagementScreen.<anonymous> (CardManagementScreen.kt:109)");
                    }
                    $composer.startReplaceGroup(-1178596685);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateSetterAction(this.state, 3);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, (Function3) CardManagementComposables.headerLambda, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
