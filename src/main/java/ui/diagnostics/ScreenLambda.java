/*
 * Supplies the bodies of small Compose slots (text buttons, icon buttons, dropdown trailing arrows
 * and visibility icons) for many screens through one two-argument function whose behaviour is
 * fixed by the index given at construction. Each call receives the Composer and an int of changed
 * flags, skips itself when the flags and the composer allow, and otherwise emits one Material
 * component whose click action or icon is derived from the single MutableState captured at
 * construction. Click actions are built from that state by small action classes and cached in the
 * composition, so recompositions reuse one Function0 instead of allocating a new one. Two branches
 * nest another instance over the same state: index 7 draws index 6 as its icon and index 27 draws
 * index 26, so a button's action and its icon share one value. Every path returns Unit.
 */
package ui.diagnostics;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.IconButtonKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import dns.DnsComposables;
import app.ui.extrasettings.ExtraSettingsScreenLambdas;
import app.ui.files.FilesComponents;
import app.ui.files.StateToggleAction;
import firewall.FirewallComposables;
import hotspot.ActiveClientsComposables;
import ui.hotspot.ComposableLambdaHolder;
import ui.hotspot.HotspotComposables;
import hotspot.HotspotHostsComposables;
import ui.hotspot.StateResetAction;
import ui.hotspot.ToggleFlagAction;
import app.icons.AppIcons;
import app.navigation.UiHelpers;
import ui.registration.StateSetterAction;
import roguedhcp.RogueDhcpComposables;
import app.ui.roguedhcp.TelegramIconContent;
import app.search.GlobalSearchSheetKt;
import search.SearchComposables;
import settings.AppSettingsComposables;
import app.support.SupportUiLambdas;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda bodies of several screens, chosen by index; each one reads or updates the captured state.
public final class ScreenLambda implements Function2 {
    /**
     * Chooses the branch that invoke runs. Values 0 to 28 each map to a specific slot, and any
     * other value, negative or above 28, falls through to the default support-portal button. The
     * value is final, so one instance always renders the same slot for its whole life.
     */
    public final int index;
    /**
     * The one state that every branch either reads or hands to its click action. Its value type
     * depends on the branch: branches 5, 6, 9, 26 and 28 cast it to Boolean and branch 8 casts it
     * to String, so a state holding another type throws ClassCastException as soon as that branch
     * composes. Branches that only build an action never read it here.
     */
    public final MutableState state;

    /**
     * Arguments come as state then index, the reverse of the field order. The nested lambdas
     * inside branches 7 and 27 call it as new ScreenLambda(state, 6) and new ScreenLambda(state,
     * 26), so those children always share their parent's state.
     */
    public ScreenLambda(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    /**
     * Body for index 27: an icon button whose click runs a ToggleFlagAction built over the state
     * with the argument 9, and whose icon is an index-26 instance over the same state. That
     * argument belongs to ToggleFlagAction and is unrelated to this class's own branch numbers, as
     * are the numbers passed to the other action constructors below.
     */
    private final Object passwordToggleButton(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        // When the low two bits of the flags equal 2 and the composer reports skipping, the body
        // is skipped and skipToGroupEnd keeps the previous output. For example, flags 6 give 6 & 3
        // = 2, so the body skips if the composer allows; flags 7 give 3, so the body runs. Flags 2
        // with a composer that is not skipping also run the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace sections are only opened while a trace is recording. The start and the end
            // each make their own isTraceInProgress call, and every branch in this class follows
            // the same pairing around its emitted component.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1507609860, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.UserEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HotspotUserEditorDialog.kt:62)");
            }
            // The replace group gives the remembered action its own slot, so the lookup below
            // finds the value stored at this exact spot on the previous composition.
            composer.startReplaceGroup(-1459782946);
            MutableState state = this.state;
            // Unlike the branches that only test for Empty, this one also rebuilds the action when
            // composer.changed reports that the state differs from the one recorded at this spot.
            // That keeps the cached action bound to the state this instance currently holds.
            boolean changed = composer.changed(state);
            Object o3 = composer.rememberedValue();
            // On first composition the slot holds Empty, so a new action is created and stored;
            // later compositions get the same object back unless changed was true.
            if (changed || o3 == Composer.Companion.getEmpty()) {
                o3 = new ToggleFlagAction(state, 9);
                composer.updateRememberedValue(o3);
            }
            Function0 action = (Function0) o3;
            composer.endReplaceGroup();
            // rememberComposableLambda keeps one lambda object at this spot across recompositions,
            // keyed by -1548745921, the same key passpasswordVisibilityIcon uses for its trace
            // event. Its block is the index-26 instance, so the icon inside the button reads the
            // same state whose action the button runs.
            IconButtonKt.IconButton(action, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1548745921, true, new ScreenLambda(state, 26),composer, 54), composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for index 26: draws a visibility icon picked by the Boolean state and labels it with
     * the hotspot_password_visibility string resource. It has no click handling; the enclosing
     * index-27 button supplies that.
     */
    private final Object passwordVisibilityIcon(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1548745921, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.UserEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HotspotUserEditorDialog.kt:63)");
            }
            // Reading the state during composition subscribes this slot to it, so a change of the
            // value redraws only this icon. True gives visibilityOff, false gives visibility.
            IconKt.Icon_ww6aTOc(((Boolean) state.getValue()).booleanValue() ? AppIcons.visibilityOff() : AppIcons.visibility(), StringResources_androidKt.stringResource(R.string.hotspot_password_visibility, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for index 28: the exposed-dropdown trailing arrow, whose expanded look follows the
     * Boolean state. It matches branch 5 apart from its trace key and label and builds no click
     * action.
     */
    private final Object trailingDropdownIcon(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-948236441, intValue, -1, "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscribersScreen.kt:151)");
            }
            // The Boolean is passed as the expanded argument and read again on each composition,
            // so flipping the state recomposes this slot and turns the arrow.
            ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) state.getValue()).booleanValue(), null, composer, ExposedDropdownMenuDefaults.$stable << 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Unpacks o1 as the Composer and o2 as a Number holding the changed flags, then dispatches on
     * index; other argument types throw ClassCastException. Each branch returns Unit.INSTANCE,
     * directly or through a helper, so callers can ignore the result.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (index) {
            // Index 0, the diagnosis panel: a text button whose onClick is a StateSetterAction
            // built over the state with 29 and whose label is the shared
            // ComposableSingletons.diagnosisPanelButton content.
            case 0:
                Composer composer = (Composer) o1;
                int intValue = ((Number) o2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-821919554, intValue, -1, "com.galnemex.mikrotik.ui.diagnostics.DeepDiagnosisPanel.<anonymous>.<anonymous> (DeepDiagnosisPanel.kt:140)");
                    }
                    composer.startReplaceGroup(-709393739);
                    Object o3 = composer.rememberedValue();
                    // Only Empty is tested here, so the action made on first composition stays
                    // bound to the state it captured then, even if this spot later recomposes with
                    // an instance holding another state. The branches without a changed check
                    // below behave the same way.
                    if (o3 == Composer.Companion.getEmpty()) {
                        o3 = new StateSetterAction(state, 29);
                        composer.updateRememberedValue(o3);
                    }
                    Function0 action = (Function0) o3;
                    composer.endReplaceGroup();
                    // The button's text and look come from the static content lambda alone; only
                    // the onClick depends on the state.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, ComposableSingletons.diagnosisPanelButton, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 1, the DNS settings screen: a text button running a ToggleAction built with 9,
            // labelled by DnsComposables.dnsDialogButton, with its action cached once.
            case 1:
                Composer composer2 = (Composer) o1;
                int intValue2 = ((Number) o2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-43240639, intValue2, -1, "com.galnemex.mikrotik.ui.dns.DnsSettingsScreen.<anonymous> (DnsSettingsScreen.kt:193)");
                    }
                    composer2.startReplaceGroup(725403305);
                    Object o4 = composer2.rememberedValue();
                    // Same first-composition-only caching as branch 0; there is no changed check.
                    if (o4 == Composer.Companion.getEmpty()) {
                        o4 = new ToggleAction(state, 9);
                        composer2.updateRememberedValue(o4);
                    }
                    Function0 action2 = (Function0) o4;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(action2, null, false, null, null, null, null, null, null, DnsComposables.dnsDialogButton, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 2, a block entry row: a text button running a ToggleAction built with 12,
            // labelled by RogueDhcpComposables.blockEntryButton.
            case 2:
                Composer composer3 = (Composer) o1;
                int intValue3 = ((Number) o2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-699592555, intValue3, -1, "com.galnemex.mikrotik.ui.roguedhcp.BlockEntryRow.<anonymous> (RogueDhcpScreen.kt:905)");
                    }
                    composer3.startReplaceGroup(1363375716);
                    Object o5 = composer3.rememberedValue();
                    if (o5 == Composer.Companion.getEmpty()) {
                        o5 = new ToggleAction(state, 12);
                        composer3.updateRememberedValue(o5);
                    }
                    Function0 action3 = (Function0) o5;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(action3, null, false, null, null, null, null, null, null, RogueDhcpComposables.blockEntryButton, composer3, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 3: an icon button running a ToggleAction built with 18. Its icon is content
            // built over the same state, which lets the icon follow the value the action works on.
            case 3:
                Composer composer4 = (Composer) o1;
                int intValue4 = ((Number) o2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(597374970, intValue4, -1, "com.galnemex.mikrotik.ui.roguedhcp.TelegramCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RogueDhcpScreen.kt:721)");
                    }
                    composer4.startReplaceGroup(203576718);
                    Object o6 = composer4.rememberedValue();
                    if (o6 == Composer.Companion.getEmpty()) {
                        o6 = new ToggleAction(state, 18);
                        composer4.updateRememberedValue(o6);
                    }
                    Function0 action4 = (Function0) o6;
                    composer4.endReplaceGroup();
                    // The icon content is wrapped by rememberComposableLambda under key 366898749,
                    // so one lambda object persists at this spot between recompositions.
                    IconButtonKt.IconButton(action4, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(366898749, true, new TelegramIconContent(state), composer4, 54), composer4, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 4, the database path card: a text button running a ToggleAction built with 21,
            // labelled by ExtraSettingsScreenLambdas.databasePathButton.
            case 4:
                Composer composer5 = (Composer) o1;
                int intValue5 = ((Number) o2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-822435543, intValue5, -1, "com.galnemex.mikrotik.ui.extrasettings.DatabasePathCard.<anonymous> (ExtraSettingsScreen.kt:594)");
                    }
                    composer5.startReplaceGroup(-1386880376);
                    Object o7 = composer5.rememberedValue();
                    if (o7 == Composer.Companion.getEmpty()) {
                        o7 = new ToggleAction(state, 21);
                        composer5.updateRememberedValue(o7);
                    }
                    Function0 action5 = (Function0) o7;
                    composer5.endReplaceGroup();
                    ButtonKt.TextButton(action5, null, false, null, null, null, null, null, null, ExtraSettingsScreenLambdas.databasePathButton, composer5, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 5, the system user dialog: the dropdown trailing arrow driven by the Boolean
            // state. It opens no replace group and builds no action.
            case 5:
                Composer composer6 = (Composer) o1;
                int intValue6 = ((Number) o2).intValue();
                if ((intValue6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(905644460, intValue6, -1, "com.galnemex.mikrotik.ui.extrasettings.SystemUserDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:833)");
                    }
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) state.getValue()).booleanValue(), null, composer6, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 6: a visibility icon for the system user dialog, with a null content
            // description, unlike index 26. It is drawn as the icon of index 7 and shares that
            // branch's state.
            case 6:
                Composer composer7 = (Composer) o1;
                int intValue7 = ((Number) o2).intValue();
                if ((intValue7 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-150160432, intValue7, -1, "com.galnemex.mikrotik.ui.extrasettings.SystemUserDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:860)");
                    }
                    // True shows visibilityOff and false shows visibility, the same choice index
                    // 26 makes.
                    IconKt.Icon_ww6aTOc(((Boolean) state.getValue()).booleanValue() ? AppIcons.visibilityOff() : AppIcons.visibility(), null, null, 0L, composer7, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 7: an icon button running a ToggleAction built with 23. Its icon is a nested
            // index-6 instance remembered under key -150160432, which is also the trace key of
            // branch 6.
            case 7:
                Composer composer8 = (Composer) o1;
                int intValue8 = ((Number) o2).intValue();
                if ((intValue8 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-430631795, intValue8, -1, "com.galnemex.mikrotik.ui.extrasettings.SystemUserDialog.<anonymous>.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:859)");
                    }
                    composer8.startReplaceGroup(-1487960738);
                    Object o8 = composer8.rememberedValue();
                    // The action is cached only on first composition; the nested icon lambda below
                    // is remembered by its own key.
                    if (o8 == Composer.Companion.getEmpty()) {
                        o8 = new ToggleAction(state, 23);
                        composer8.updateRememberedValue(o8);
                    }
                    Function0 action6 = (Function0) o8;
                    composer8.endReplaceGroup();
                    IconButtonKt.IconButton(action6, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-150160432, true, new ScreenLambda(state, 6), composer8, 54), composer8, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 8, the global search sheet: a clear button for the query, where the state
            // holds a String.
            case 8:
                Composer composer9 = (Composer) o1;
                int intValue9 = ((Number) o2).intValue();
                if ((intValue9 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-373943974, intValue9, -1, "com.galnemex.mikrotik.ui.search.GlobalSearchSheet.<anonymous>.<anonymous>.<anonymous> (GlobalSearchSheet.kt:160)");
                    }
                    s8.o_2 logger = GlobalSearchSheetKt.logger;
                    // The clear button is only shown while the query is non-empty.
                    if (((String) state.getValue()).length() > 0) {
                        // The group and its cached action exist only while the query is non-empty:
                        // "" emits nothing, "ab" emits the button. Once the query empties, the
                        // group leaves the composition and the remembered action is dropped, so
                        // the next non-empty query builds a fresh ToggleAction with 24.
                        composer9.startReplaceGroup(56805629);
                        Object o9 = composer9.rememberedValue();
                        if (o9 == Composer.Companion.getEmpty()) {
                            o9 = new ToggleAction(state, 24);
                            composer9.updateRememberedValue(o9);
                        }
                        Function0 clearAction = (Function0) o9;
                        composer9.endReplaceGroup();
                        // The icon is the static SearchComposables.clearSearchIcon; only the click
                        // depends on the state.
                        IconButtonKt.IconButton(clearAction, null, false, null, null, SearchComposables.clearSearchIcon, composer9, 196614, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 9, the files screen: one icon whose image and content description both come
            // from the Boolean state.
            case 9:
                Composer composer10 = (Composer) o1;
                int intValue10 = ((Number) o2).intValue();
                if ((intValue10 & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1170258173, intValue10, -1, "com.galnemex.mikrotik.ui.files.FilesScreen.<anonymous>.<anonymous>.<anonymous> (FilesScreen.kt:340)");
                    }
                    List list = FilesComponents.chartPalette;
                    // The state is read three times in one pass, so all three agree. True gives
                    // the close icon with the action_close string; false gives the add icon with
                    // the broadband_tab_add string. stringResourceAt receives a separate key for
                    // each case along with the resource id.
                    IconKt.Icon_ww6aTOc(((Boolean) state.getValue()).booleanValue() ? AppIcons.close() : AppIcons.add(), UiHelpers.stringResourceAt(composer10, ((Boolean) state.getValue()).booleanValue() ? -476840502 : -476839121, ((Boolean) state.getValue()).booleanValue() ? R.string.action_close : R.string.broadband_tab_add, composer10, 0), null, 0L, composer10, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 10, a firewall dropdown field: an icon button running a StateToggleAction
            // built with 8, drawn with FirewallComposables.dropdownToggleIcon and cached once.
            case 10:
                Composer composer11 = (Composer) o1;
                int intValue11 = ((Number) o2).intValue();
                if ((intValue11 & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1686953855, intValue11, -1, "com.galnemex.mikrotik.ui.firewall.FirewallDropdownField.<anonymous>.<anonymous> (FirewallScreen.kt:946)");
                    }
                    composer11.startReplaceGroup(-543276651);
                    Object o10 = composer11.rememberedValue();
                    if (o10 == Composer.Companion.getEmpty()) {
                        o10 = new StateToggleAction(state, 8);
                        composer11.updateRememberedValue(o10);
                    }
                    Function0 action7 = (Function0) o10;
                    composer11.endReplaceGroup();
                    IconButtonKt.IconButton(action7, null, false, null, null, FirewallComposables.dropdownToggleIcon, composer11, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 11, a firewall multi-select field: the same shape as branch 10 but with a
            // StateToggleAction built with 9 and the multiSelectToggleIcon content.
            case 11:
                Composer composer12 = (Composer) o1;
                int intValue12 = ((Number) o2).intValue();
                if ((intValue12 & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(500326181, intValue12, -1, "com.galnemex.mikrotik.ui.firewall.FirewallMultiSelectField.<anonymous>.<anonymous> (FirewallScreen.kt:988)");
                    }
                    composer12.startReplaceGroup(1568271525);
                    Object o11 = composer12.rememberedValue();
                    if (o11 == Composer.Companion.getEmpty()) {
                        o11 = new StateToggleAction(state, 9);
                        composer12.updateRememberedValue(o11);
                    }
                    Function0 action8 = (Function0) o11;
                    composer12.endReplaceGroup();
                    IconButtonKt.IconButton(action8, null, false, null, null, FirewallComposables.multiSelectToggleIcon, composer12, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 12, a firewall rule card: a text button whose StateToggleAction, built with
            // 12, is rebuilt whenever composer.changed reports a different state.
            case 12:
                Composer composer13 = (Composer) o1;
                int intValue13 = ((Number) o2).intValue();
                if ((intValue13 & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(191012233, intValue13, -1, "com.galnemex.mikrotik.ui.firewall.FirewallRuleCard.<anonymous> (FirewallScreen.kt:713)");
                    }
                    composer13.startReplaceGroup(-2010873746);
                    boolean changed2 = composer13.changed(state);
                    Object o12 = composer13.rememberedValue();
                    if (changed2 || o12 == Composer.Companion.getEmpty()) {
                        o12 = new StateToggleAction(state, 12);
                        composer13.updateRememberedValue(o12);
                    }
                    Function0 action9 = (Function0) o12;
                    composer13.endReplaceGroup();
                    ButtonKt.TextButton(action9, null, false, null, null, null, null, null, null, FirewallComposables.ruleCardButton, composer13, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 13, the firewall screen: a dialog text button running a StateToggleAction
            // built with 13, with its action cached only on first composition.
            case 13:
                Composer composer14 = (Composer) o1;
                int intValue14 = ((Number) o2).intValue();
                if ((intValue14 & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1707134312, intValue14, -1, "com.galnemex.mikrotik.ui.firewall.FirewallScreen.<anonymous>.<anonymous> (FirewallScreen.kt:291)");
                    }
                    composer14.startReplaceGroup(-793678256);
                    Object o13 = composer14.rememberedValue();
                    if (o13 == Composer.Companion.getEmpty()) {
                        o13 = new StateToggleAction(state, 13);
                        composer14.updateRememberedValue(o13);
                    }
                    Function0 action10 = (Function0) o13;
                    composer14.endReplaceGroup();
                    ButtonKt.TextButton(action10, null, false, null, null, null, null, null, null, FirewallComposables.screenDialogButton, composer14, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 14, the rule editor dialog: a text button running a StateToggleAction built
            // with 16. As in branch 12, the action is rebuilt when the state instance changes.
            case 14:
                Composer composer15 = (Composer) o1;
                int intValue15 = ((Number) o2).intValue();
                if ((intValue15 & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(721762467, intValue15, -1, "com.galnemex.mikrotik.ui.firewall.RuleEditorDialog.<anonymous> (FirewallScreen.kt:923)");
                    }
                    composer15.startReplaceGroup(1858041393);
                    boolean changed3 = composer15.changed(state);
                    Object o14 = composer15.rememberedValue();
                    if (changed3 || o14 == Composer.Companion.getEmpty()) {
                        o14 = new StateToggleAction(state, 16);
                        composer15.updateRememberedValue(o14);
                    }
                    Function0 action11 = (Function0) o14;
                    composer15.endReplaceGroup();
                    ButtonKt.TextButton(action11, null, false, null, null, null, null, null, null, FirewallComposables.ruleEditorButton, composer15, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 15, the app settings screen: a text button running a StateToggleAction built
            // with 23, labelled by AppSettingsComposables.settingsDialogButton.
            case 15:
                Composer composer16 = (Composer) o1;
                int intValue16 = ((Number) o2).intValue();
                if ((intValue16 & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-851973656, intValue16, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous> (AppSettingsScreen.kt:190)");
                    }
                    composer16.startReplaceGroup(1959971650);
                    Object o15 = composer16.rememberedValue();
                    if (o15 == Composer.Companion.getEmpty()) {
                        o15 = new StateToggleAction(state, 23);
                        composer16.updateRememberedValue(o15);
                    }
                    Function0 action12 = (Function0) o15;
                    composer16.endReplaceGroup();
                    ButtonKt.TextButton(action12, null, false, null, null, null, null, null, null, AppSettingsComposables.settingsDialogButton, composer16, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 16, the active clients screen: a text button running a StateToggleAction built
            // with 25, cached once.
            case 16:
                Composer composer17 = (Composer) o1;
                int intValue17 = ((Number) o2).intValue();
                if ((intValue17 & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(660273085, intValue17, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotActiveClientsScreen.<anonymous>.<anonymous> (HotspotActiveClientsScreen.kt:170)");
                    }
                    composer17.startReplaceGroup(1635569596);
                    Object o16 = composer17.rememberedValue();
                    if (o16 == Composer.Companion.getEmpty()) {
                        o16 = new StateToggleAction(state, 25);
                        composer17.updateRememberedValue(o16);
                    }
                    Function0 action13 = (Function0) o16;
                    composer17.endReplaceGroup();
                    ButtonKt.TextButton(action13, null, false, null, null, null, null, null, null, ActiveClientsComposables.activeClientsDialogButton, composer17, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 17, the hotspot hosts screen: a text button running a StateResetAction built
            // with 3, labelled by HotspotHostsComposables.hostsDialogButton.
            case 17:
                Composer composer18 = (Composer) o1;
                int intValue18 = ((Number) o2).intValue();
                if ((intValue18 & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-419868421, intValue18, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotHostsScreen.<anonymous>.<anonymous> (HotspotHostsScreen.kt:181)");
                    }
                    composer18.startReplaceGroup(-251302271);
                    Object o17 = composer18.rememberedValue();
                    if (o17 == Composer.Companion.getEmpty()) {
                        o17 = new StateResetAction(state, 3);
                        composer18.updateRememberedValue(o17);
                    }
                    Function0 action14 = (Function0) o17;
                    composer18.endReplaceGroup();
                    ButtonKt.TextButton(action14, null, false, null, null, null, null, null, null, HotspotHostsComposables.hostsDialogButton, composer18, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 18: the first of six hotspot screen dialog buttons, indices 18 to 23, each
            // running a StateResetAction with its own argument. Here the argument is 11 and the
            // label is fourthDialogButton.
            case 18:
                Composer composer19 = (Composer) o1;
                int intValue19 = ((Number) o2).intValue();
                if ((intValue19 & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(477293729, intValue19, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous> (HotspotScreen.kt:338)");
                    }
                    composer19.startReplaceGroup(-919101323);
                    Object o18 = composer19.rememberedValue();
                    if (o18 == Composer.Companion.getEmpty()) {
                        o18 = new StateResetAction(state, 11);
                        composer19.updateRememberedValue(o18);
                    }
                    Function0 action15 = (Function0) o18;
                    composer19.endReplaceGroup();
                    ButtonKt.TextButton(action15, null, false, null, null, null, null, null, null, HotspotComposables.fourthDialogButton, composer19, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 19: a hotspot screen dialog button running a StateResetAction built with 12,
            // labelled by fifthDialogButton.
            case 19:
                Composer composer20 = (Composer) o1;
                int intValue20 = ((Number) o2).intValue();
                if ((intValue20 & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1433817429, intValue20, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous> (HotspotScreen.kt:353)");
                    }
                    composer20.startReplaceGroup(-919076332);
                    Object o19 = composer20.rememberedValue();
                    if (o19 == Composer.Companion.getEmpty()) {
                        o19 = new StateResetAction(state, 12);
                        composer20.updateRememberedValue(o19);
                    }
                    Function0 action16 = (Function0) o19;
                    composer20.endReplaceGroup();
                    ButtonKt.TextButton(action16, null, false, null, null, null, null, null, null, HotspotComposables.fifthDialogButton, composer20, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 20: a hotspot screen dialog button running a StateResetAction built with 13,
            // labelled by sixthDialogButton.
            case 20:
                Composer composer21 = (Composer) o1;
                int intValue21 = ((Number) o2).intValue();
                if ((intValue21 & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1616069989, intValue21, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous> (HotspotScreen.kt:392)");
                    }
                    composer21.startReplaceGroup(-919018184);
                    Object o20 = composer21.rememberedValue();
                    if (o20 == Composer.Companion.getEmpty()) {
                        o20 = new StateResetAction(state, 13);
                        composer21.updateRememberedValue(o20);
                    }
                    Function0 action17 = (Function0) o20;
                    composer21.endReplaceGroup();
                    ButtonKt.TextButton(action17, null, false, null, null, null, null, null, null, HotspotComposables.sixthDialogButton, composer21, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 21: a hotspot screen dialog button running a StateResetAction built with 26,
            // labelled by firstDialogButton. The label order does not follow the index order.
            case 21:
                Composer composer22 = (Composer) o1;
                int intValue22 = ((Number) o2).intValue();
                if ((intValue22 & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1453690699, intValue22, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous> (HotspotScreen.kt:244)");
                    }
                    composer22.startReplaceGroup(-919233390);
                    Object o21 = composer22.rememberedValue();
                    if (o21 == Composer.Companion.getEmpty()) {
                        o21 = new StateResetAction(state, 26);
                        composer22.updateRememberedValue(o21);
                    }
                    Function0 action18 = (Function0) o21;
                    composer22.endReplaceGroup();
                    ButtonKt.TextButton(action18, null, false, null, null, null, null, null, null, HotspotComposables.firstDialogButton, composer22, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 22: a hotspot screen dialog button running a StateResetAction built with 27,
            // labelled by secondDialogButton.
            case 22:
                Composer composer23 = (Composer) o1;
                int intValue23 = ((Number) o2).intValue();
                if ((intValue23 & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-986021974, intValue23, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous> (HotspotScreen.kt:259)");
                    }
                    composer23.startReplaceGroup(-919209102);
                    Object o22 = composer23.rememberedValue();
                    if (o22 == Composer.Companion.getEmpty()) {
                        o22 = new StateResetAction(state, 27);
                        composer23.updateRememberedValue(o22);
                    }
                    Function0 action19 = (Function0) o22;
                    composer23.endReplaceGroup();
                    ButtonKt.TextButton(action19, null, false, null, null, null, null, null, null, HotspotComposables.secondDialogButton, composer23, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 23: the last hotspot screen dialog button, running a StateResetAction built
            // with 28 and labelled by thirdDialogButton.
            case 23:
                Composer composer24 = (Composer) o1;
                int intValue24 = ((Number) o2).intValue();
                if ((intValue24 & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1450915562, intValue24, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous> (HotspotScreen.kt:286)");
                    }
                    composer24.startReplaceGroup(-919165195);
                    Object o23 = composer24.rememberedValue();
                    if (o23 == Composer.Companion.getEmpty()) {
                        o23 = new StateResetAction(state, 28);
                        composer24.updateRememberedValue(o23);
                    }
                    Function0 action20 = (Function0) o23;
                    composer24.endReplaceGroup();
                    ButtonKt.TextButton(action20, null, false, null, null, null, null, null, null, HotspotComposables.thirdDialogButton, composer24, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 24, the hotspot servers screen: a text button running a ToggleFlagAction built
            // with 2, labelled by ComposableLambdaHolder.serversDialogButton and cached once.
            case 24:
                Composer composer25 = (Composer) o1;
                int intValue25 = ((Number) o2).intValue();
                if ((intValue25 & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1879040447, intValue25, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotServersScreen.<anonymous>.<anonymous> (HotspotServersScreen.kt:193)");
                    }
                    composer25.startReplaceGroup(-2085561402);
                    Object o24 = composer25.rememberedValue();
                    if (o24 == Composer.Companion.getEmpty()) {
                        o24 = new ToggleFlagAction(state, 2);
                        composer25.updateRememberedValue(o24);
                    }
                    Function0 action21 = (Function0) o24;
                    composer25.endReplaceGroup();
                    ButtonKt.TextButton(action21, null, false, null, null, null, null, null, null, ComposableLambdaHolder.serversDialogButton, composer25, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Index 25, the server editor dialog: a text button running a ToggleFlagAction built
            // with 5, with the changed check so a new state instance gets a new action.
            case 25:
                Composer composer26 = (Composer) o1;
                int intValue26 = ((Number) o2).intValue();
                if ((intValue26 & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2118833366, intValue26, -1, "com.galnemex.mikrotik.ui.hotspot.ServerEditorDialog.<anonymous> (HotspotServersScreen.kt:255)");
                    }
                    composer26.startReplaceGroup(-1112125999);
                    boolean changed4 = composer26.changed(state);
                    Object o25 = composer26.rememberedValue();
                    if (changed4 || o25 == Composer.Companion.getEmpty()) {
                        o25 = new ToggleFlagAction(state, 5);
                        composer26.updateRememberedValue(o25);
                    }
                    Function0 action22 = (Function0) o25;
                    composer26.endReplaceGroup();
                    ButtonKt.TextButton(action22, null, false, null, null, null, null, null, null, ComposableLambdaHolder.serverEditorButton, composer26, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Indices 26 to 28 are handled by the helper methods above, which follow the same skip
            // and trace pattern.
            case 26:
                return passwordVisibilityIcon(o1, o2);
            case 27:
                return passwordToggleButton(o1, o2);
            case 28:
                return trailingDropdownIcon(o1, o2);
            // Every index outside 0 to 28 lands here: the support portal text button. Its
            // ToggleFlagAction is built with 26 and rebuilt when the state instance changes; that
            // 26 is the action's argument, not this class's index 26.
            default:
                Composer composer27 = (Composer) o1;
                int intValue27 = ((Number) o2).intValue();
                if ((intValue27 & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(59490868, intValue27, -1, "com.galnemex.mikrotik.ui.support.SupportPortal.<anonymous> (SupportUi.kt:303)");
                    }
                    composer27.startReplaceGroup(-1163435926);
                    boolean changed5 = composer27.changed(state);
                    Object o26 = composer27.rememberedValue();
                    if (changed5 || o26 == Composer.Companion.getEmpty()) {
                        o26 = new ToggleFlagAction(state, 26);
                        composer27.updateRememberedValue(o26);
                    }
                    Function0 action23 = (Function0) o26;
                    composer27.endReplaceGroup();
                    ButtonKt.TextButton(action23, null, false, null, null, null, null, null, null, SupportUiLambdas.supportPortalButton, composer27, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
