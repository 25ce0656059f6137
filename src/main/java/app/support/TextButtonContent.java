/*
 * Draws one of thirty small pieces of Compose UI, chosen by the integer variant that is passed in
 * with a MutableState. Most pieces are a TextButton or an IconButton wired to a remembered click
 * action, and three draw only an Icon. The Compose runtime calls invoke with a Composer and a
 * changed-flags integer. invoke switches on variant and either draws inline or hands off to one of
 * three private helpers for variants 26 to 28. Each button branch stores its click action in the
 * composition through rememberedValue and updateRememberedValue inside a replace group, then pairs
 * it with a prebuilt content lambda from another holder, and every branch returns Unit.
 */
package app.support;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import ui.accesspoints.AccessPointComposables;
import ui.accesspoints.ComposableLambdaHolder;
import ui.accesspoints.ComposeLambdas;
import ui.accesspoints.StateSetterAction;

import ui.hotspot.ToggleFlagAction;

import ui.ipbindings.ToggleStateClick;

import app.ui.composables.IpScanComposables;

import app.navigation.StateToggleLambda;
import app.navigation.UiHelpers;

import app.login.LoginComposables;

import app.icons.AppIcons;

import ui.main.WorkspaceHubSingletons;

import usermanager.ComposableSingletons;
import app.ui.usermanager.DismissDialogAction;

import usermanagerv7.UserManagerV7Singletons;

import ui.about.SetFlagAction;

import ui.upgrade.ScreenLambdas;

import app.ui.logs.LogScreenComposables;

import app.ui.common.SharedUiComponents;
import kotlin.jvm.functions.Function3;

/**
 * Composable content lambda shared by several screens; {@code variant} selects which button or icon is drawn.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TextButtonContent implements Function2 {
    // Selects the branch in invoke. Values 0 to 28 each have their own case, and any other value,
    // negatives included, runs the default branch. It is fixed at construction, so one instance
    // always draws the same piece of UI.
    public final int variant;
    // The state shared by whichever branch runs. Variants 6, 9 and 24 cast its value to Boolean
    // and variant 4 casts it to String, so an instance built for those variants must hold that
    // type or the cast throws. The other branches only hand the object to an action constructor.
    public final MutableState state;

    // Takes the state first and the variant second. A wrong variant number still compiles and
    // silently draws a different button.
    public TextButtonContent(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    // Body for variant 26: a TextButton whose click action is a StateSetterAction built with code
    // 16 over state. The action is rebuilt whenever the state object differs from the one seen on
    // the previous composition.
    private final Object apDialogButton(Object obj, Object obj2) {
        // The runtime passes the Composer and the changed-flags integer boxed as Objects, so both
        // are cast here; arguments of other types would raise a ClassCastException.
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer reports skipping, the
        // group's earlier output is kept and the whole body is passed over. Any other combination
        // runs the body: flags ending in 0 or 1, or a composer that is not skipping.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are each issued only while a trace is in progress, and
            // both checks sit on the same path, so every start is matched by one end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1269278517, iIntValue, -1, "com.galnemex.mikrotik.ui.accesspoints.ApManagementDialog.<anonymous> (ApManagementDialog.kt:210)");
            }
            // The replace group gives the remembered action its own slot at this call site.
            // Removing the start/end pair would shift which slot rememberedValue reads, and a
            // differently typed value could then reach the Function0 cast.
            composer.startReplaceGroup(-1943379657);
            MutableState mutableState = this.state;
            // changed records the state object in the slot table and returns true when it differs
            // from last time. A new state object therefore yields a new action instead of one
            // still bound to the old state.
            boolean zChanged = composer.changed(mutableState);
            Object objRememberedValue = composer.rememberedValue();
            // getEmpty marks a slot that has never been written, which is the case on the first
            // composition of this group; either condition stores a fresh action.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new StateSetterAction(mutableState, 16);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Only the action written just above ever lands in this slot, so the cast back from
            // Object holds.
            Function0 composableFunction1 = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            // The remembered action becomes onClick, and
            // ComposableLambdaHolder.dialogButtonContent supplies what is drawn inside the button.
            // The other parameters are left at null or false.
            ButtonKt.TextButton(composableFunction1, null, false, null, null, null, null, null, null, ComposableLambdaHolder.dialogButtonContent, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The skipped path and the emitting path both end here with Unit, which is the value
        // Function2 callers receive from a composable body.
        return Unit.INSTANCE;
    }

    // Body for variant 27, built like apDialogButton but with StateSetterAction code 17 and
    // WorkspaceHubSingletons.navLambda as the button content.
    private final Object workspaceButton(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(27040504, iIntValue, -1, "com.galnemex.mikrotik.ui.main.WorkspaceHub.<anonymous>.<anonymous>.<anonymous> (WorkspaceHub.kt:103)");
            }
            composer.startReplaceGroup(-580218718);
            MutableState mutableState = this.state;
            boolean zChanged = composer.changed(mutableState);
            Object objRememberedValue = composer.rememberedValue();
            // A first composition or a different state object both lead to a fresh
            // StateSetterAction; otherwise the stored one is reused so the onClick identity stays
            // stable.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new StateSetterAction(mutableState, 17);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 composableFunction1 = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            ButtonKt.TextButton(composableFunction1, null, false, null, null, null, null, null, null, WorkspaceHubSingletons.navLambda, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    // Body for variant 28. Unlike the two helpers above, the action is created only when the slot
    // is empty, so it stays bound to the first state object it saw for as long as this group
    // lives.
    private final Object sessionCardButton(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-875750065, iIntValue, -1, "com.galnemex.mikrotik.ui.usermanagerv7.SessionCard.<anonymous> (UserManagerV7Screen.kt:904)");
            }
            composer.startReplaceGroup(-600689870);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                // Reads the field directly rather than a local copy; it is the same object invoke
                // would have passed.
                objRememberedValue = new StateSetterAction(state, 24);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 composableFunction1 = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            // Content comes from UserManagerV7Singletons.sessionCardLambda.
            ButtonKt.TextButton(composableFunction1, null, false, null, null, null, null, null, null, UserManagerV7Singletons.sessionCardLambda, composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    // Entry point the runtime calls. It reads variant once and runs the matching branch. Each
    // branch casts obj to Composer and obj2 to the flags, applies the same skip check and returns
    // Unit.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        // Copied into a final local so every branch, including the nested lambda built in case 10,
        // uses one reference.
        final MutableState mutableState = this.state;
        switch (i) {
            // Variant 0: a TextButton drawing SupportUiLambdas.portalButtonContent. Its click goes
            // through a ToggleFlagAction with code 28, which is rebuilt when the state object
            // changes.
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Same skip rule as the helpers use. Flags whose low bits are 2 reuse the previous
                // output while skipping; values ending in 0 or 1 always run the body.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1427089097, iIntValue, -1, "com.galnemex.mikrotik.ui.support.SupportPortal.<anonymous> (SupportUi.kt:300)");
                    }
                    composer.startReplaceGroup(-1163451447);
                    boolean zChanged = composer.changed(mutableState);
                    Object objRememberedValue = composer.rememberedValue();
                    // A new ToggleFlagAction is stored when the state object changed or the slot
                    // was never written. Otherwise the instance from the previous composition is
                    // reused.
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ToggleFlagAction(mutableState, 28);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function0 composableFunction1 = (Function0) objRememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction1, null, false, null, null, null, null, null, null, SupportUiLambdas.portalButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 1: a TextButton with IpScanComposables.textButtonContent. Its
            // ToggleStateClick with code 14 is remembered only on the first composition and is not
            // keyed on the state object.
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-404534592, iIntValue2, -1, "com.galnemex.mikrotik.ui.ipscan.IpScanScreen.<anonymous>.<anonymous> (IpScanScreen.kt:148)");
                    }
                    composer2.startReplaceGroup(1436650577);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    // Only the empty check applies here, so later compositions reuse the first
                    // ToggleStateClick even if the state object passed in changes.
                    if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new ToggleStateClick(mutableState, 14);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 composableFunction12 = (Function0) objRememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction12, null, false, null, null, null, null, null, null, IpScanComposables.textButtonContent, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 2: an IconButton rather than a TextButton, showing
            // IpScanComposables.scanIconLambda, with a ToggleStateClick using code 24 that is
            // remembered once.
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(808062769, iIntValue3, -1, "com.galnemex.mikrotik.ui.ipscan.IpScanScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IpScanScreen.kt:305)");
                    }
                    composer3.startReplaceGroup(-389833460);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new ToggleStateClick(mutableState, 24);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 composableFunction13 = (Function0) objRememberedValue3;
                    composer3.endReplaceGroup();
                    // IconButton takes the action plus an icon content lambda; it has no text
                    // content, unlike the TextButton calls.
                    IconButtonKt.IconButton(composableFunction13, null, false, null, null, IpScanComposables.scanIconLambda, composer3, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 3 mirrors variant 2 and differs only in its action code (25), its icon
            // (IpScanComposables.stopIconLambda) and its replace-group key.
            case 3:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1476638104, iIntValue4, -1, "com.galnemex.mikrotik.ui.ipscan.IpScanScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IpScanScreen.kt:331)");
                    }
                    composer4.startReplaceGroup(-389778200);
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new ToggleStateClick(mutableState, 25);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    Function0 composableFunction14 = (Function0) objRememberedValue4;
                    composer4.endReplaceGroup();
                    IconButtonKt.IconButton(composableFunction14, null, false, null, null, IpScanComposables.stopIconLambda, composer4, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 4: an IconButton that is drawn only while the String held in state is not
            // blank.
            case 4:
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Number) obj2).intValue();
                if ((iIntValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1583664754, iIntValue5, -1, "com.galnemex.mikrotik.ui.login.ConnectionHubSavedTab.<anonymous>.<anonymous> (LoginScreen.kt:976)");
                    }
                    // isBlank is true for an empty string and for one made only of whitespace. So
                    // "" and "   " draw nothing while "a" draws the button, and the trace still
                    // starts and ends either way.
                    if (!StringsKt.isBlank((String) mutableState.getValue())) {
                        // The replace group sits inside the if, so its remembered
                        // StateToggleLambda with code 7 exists only while the button is shown.
                        // When the text goes blank and back, the slot starts empty again and a
                        // fresh action is built.
                        composer5.startReplaceGroup(-1931127890);
                        // Keyed on the state object, unlike most of the other IconButton branches.
                        boolean zChanged2 = composer5.changed(mutableState);
                        Object objRememberedValue5 = composer5.rememberedValue();
                        if (zChanged2 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                            objRememberedValue5 = new StateToggleLambda(mutableState, 7);
                            composer5.updateRememberedValue(objRememberedValue5);
                        }
                        Function0 composableFunction15 = (Function0) objRememberedValue5;
                        composer5.endReplaceGroup();
                        // The icon content comes from LoginComposables.clearIconLambda.
                        IconButtonKt.IconButton(composableFunction15, null, false, null, null, LoginComposables.clearIconLambda, composer5, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 5: an IconButton with LoginComposables.trailingIconLambda and a
            // StateToggleLambda with code 9 that is remembered once.
            case 5:
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Number) obj2).intValue();
                if ((iIntValue6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(736904202, iIntValue6, -1, "com.galnemex.mikrotik.ui.login.DirectConnectionForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:2499)");
                    }
                    composer6.startReplaceGroup(895988378);
                    Object objRememberedValue6 = composer6.rememberedValue();
                    if (objRememberedValue6 == Composer.Companion.getEmpty()) {
                        objRememberedValue6 = new StateToggleLambda(mutableState, 9);
                        composer6.updateRememberedValue(objRememberedValue6);
                    }
                    Function0 composableFunction16 = (Function0) objRememberedValue6;
                    composer6.endReplaceGroup();
                    IconButtonKt.IconButton(composableFunction16, null, false, null, null, LoginComposables.trailingIconLambda, composer6, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 6 draws an Icon only, not a button, and both its image and its content
            // description follow the Boolean in state.
            case 6:
                Composer composer7 = (Composer) obj;
                int iIntValue7 = ((Number) obj2).intValue();
                if ((iIntValue7 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1089805633, iIntValue7, -1, "com.galnemex.mikrotik.ui.login.DirectConnectionForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:2590)");
                    }
                    // Reads the Boolean twice. True picks the visibility-off image with the
                    // hide-password string; false picks the visibility image with the
                    // show-password string. Each string is fetched through
                    // UiHelpers.stringResourceAt with a different key argument.
                    IconKt.Icon_ww6aTOc(((Boolean) mutableState.getValue()).booleanValue() ? AppIcons.visibilityOffIcon() : AppIcons.visibilityIcon(), ((Boolean) mutableState.getValue()).booleanValue() ? UiHelpers.stringResourceAt(composer7, 896140157, R.string.action_hide_password, composer7, 0) : UiHelpers.stringResourceAt(composer7, 896143709, R.string.action_show_password, composer7, 0), null, 0L, composer7, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 7: a TextButton showing LoginComposables.loginDialogButtonContent, with a
            // StateToggleLambda using code 13 that is remembered once.
            case 7:
                Composer composer8 = (Composer) obj;
                int iIntValue8 = ((Number) obj2).intValue();
                if ((iIntValue8 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1466425029, iIntValue8, -1, "com.galnemex.mikrotik.ui.login.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:322)");
                    }
                    composer8.startReplaceGroup(1522910149);
                    Object objRememberedValue7 = composer8.rememberedValue();
                    if (objRememberedValue7 == Composer.Companion.getEmpty()) {
                        objRememberedValue7 = new StateToggleLambda(mutableState, 13);
                        composer8.updateRememberedValue(objRememberedValue7);
                    }
                    Function0 composableFunction17 = (Function0) objRememberedValue7;
                    composer8.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction17, null, false, null, null, null, null, null, null, LoginComposables.loginDialogButtonContent, composer8, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 8 has the same shape as variant 7, with code 14 and
            // LoginComposables.loginSecondaryButtonContent.
            case 8:
                Composer composer9 = (Composer) obj;
                int iIntValue9 = ((Number) obj2).intValue();
                if ((iIntValue9 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(182513862, iIntValue9, -1, "com.galnemex.mikrotik.ui.login.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:352)");
                    }
                    composer9.startReplaceGroup(1522948072);
                    Object objRememberedValue8 = composer9.rememberedValue();
                    if (objRememberedValue8 == Composer.Companion.getEmpty()) {
                        objRememberedValue8 = new StateToggleLambda(mutableState, 14);
                        composer9.updateRememberedValue(objRememberedValue8);
                    }
                    Function0 composableFunction18 = (Function0) objRememberedValue8;
                    composer9.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction18, null, false, null, null, null, null, null, null, LoginComposables.loginSecondaryButtonContent, composer9, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 9 is the icon drawn inside variant 10's button. True in state shows the
            // visibility-off image and false shows the visibility image, but unlike variant 6 the
            // description is always the single toggle_password_visibility string.
            case 9:
                Composer composer10 = (Composer) obj;
                int iIntValue10 = ((Number) obj2).intValue();
                if ((iIntValue10 & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1252536060, iIntValue10, -1, "com.galnemex.mikrotik.ui.login.RouterEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:2243)");
                    }
                    IconKt.Icon_ww6aTOc(((Boolean) mutableState.getValue()).booleanValue() ? AppIcons.visibilityOffIcon() : AppIcons.visibilityIcon(), StringResources_androidKt.stringResource(R.string.toggle_password_visibility, composer10, 0), null, 0L, composer10, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 10: an IconButton whose click action is a StateToggleLambda with code 17.
            // Its content is this same class at variant 9 over the same state.
            case 10:
                Composer composer11 = (Composer) obj;
                int iIntValue11 = ((Number) obj2).intValue();
                if ((iIntValue11 & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(429389377, iIntValue11, -1, "com.galnemex.mikrotik.ui.login.RouterEditorDialog.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:2242)");
                    }
                    composer11.startReplaceGroup(1965682218);
                    Object objRememberedValue9 = composer11.rememberedValue();
                    if (objRememberedValue9 == Composer.Companion.getEmpty()) {
                        objRememberedValue9 = new StateToggleLambda(mutableState, 17);
                        composer11.updateRememberedValue(objRememberedValue9);
                    }
                    Function0 composableFunction19 = (Function0) objRememberedValue9;
                    composer11.endReplaceGroup();
                    // rememberComposableLambda keeps one lambda instance per slot, using the same
                    // key that variant 9 traces under, with tracking on. Reads of state then
                    // happen inside the nested lambda's own scope, which is also why the state
                    // here must hold a Boolean.
                    IconButtonKt.IconButton(composableFunction19, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1252536060, true, new TextButtonContent(mutableState, 9), composer11, 54), composer11, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 11: an IconButton with LoginComposables.routerDeleteLambda and a
            // StateToggleLambda using code 18 that is remembered once.
            case 11:
                Composer composer12 = (Composer) obj;
                int iIntValue12 = ((Number) obj2).intValue();
                if ((iIntValue12 & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-797914289, iIntValue12, -1, "com.galnemex.mikrotik.ui.login.RouterEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:2296)");
                    }
                    composer12.startReplaceGroup(670143437);
                    Object objRememberedValue10 = composer12.rememberedValue();
                    if (objRememberedValue10 == Composer.Companion.getEmpty()) {
                        objRememberedValue10 = new StateToggleLambda(mutableState, 18);
                        composer12.updateRememberedValue(objRememberedValue10);
                    }
                    Function0 composableFunction110 = (Function0) objRememberedValue10;
                    composer12.endReplaceGroup();
                    IconButtonKt.IconButton(composableFunction110, null, false, null, null, LoginComposables.routerDeleteLambda, composer12, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 12: a TextButton whose click passes through
            // SharedUiComponents.rememberDebouncedClick before reaching the StateToggleLambda with
            // code 27.
            case 12:
                Composer composer13 = (Composer) obj;
                int iIntValue13 = ((Number) obj2).intValue();
                if ((iIntValue13 & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(924419856, iIntValue13, -1, "com.galnemex.mikrotik.ui.upgrade.RouterOsUpgradeScreen.<anonymous> (RouterOsUpgradeScreen.kt:274)");
                    }
                    composer13.startReplaceGroup(821452575);
                    Object objRememberedValue11 = composer13.rememberedValue();
                    if (objRememberedValue11 == Composer.Companion.getEmpty()) {
                        objRememberedValue11 = new StateToggleLambda(mutableState, 27);
                        composer13.updateRememberedValue(objRememberedValue11);
                    }
                    Function0 composableFunction111 = (Function0) objRememberedValue11;
                    composer13.endReplaceGroup();
                    // The wrapper is called on every composition, and its result, not the
                    // remembered action itself, becomes onClick. The button content is
                    // ScreenLambdas.upgradeButtonContent.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(composableFunction111, composer13, 48), null, false, null, null, null, null, null, null, ScreenLambdas.upgradeButtonContent, composer13, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 13: a TextButton with LogScreenComposables.errorBannerLambda as content and
            // a SetFlagAction with code 4 that is remembered once.
            case 13:
                Composer composer14 = (Composer) obj;
                int iIntValue14 = ((Number) obj2).intValue();
                if ((iIntValue14 & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-39833522, iIntValue14, -1, "com.galnemex.mikrotik.ui.logs.LogScreen.<anonymous> (LogScreen.kt:297)");
                    }
                    composer14.startReplaceGroup(-1505709198);
                    Object objRememberedValue12 = composer14.rememberedValue();
                    if (objRememberedValue12 == Composer.Companion.getEmpty()) {
                        objRememberedValue12 = new SetFlagAction(mutableState, 4);
                        composer14.updateRememberedValue(objRememberedValue12);
                    }
                    Function0 composableFunction112 = (Function0) objRememberedValue12;
                    composer14.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction112, null, false, null, null, null, null, null, null, (Function3) LogScreenComposables.errorBannerLambda, composer14, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 14 has the same shape as variant 13, with SetFlagAction code 9 and
            // LogScreenComposables.accountListLambda.
            case 14:
                Composer composer15 = (Composer) obj;
                int iIntValue15 = ((Number) obj2).intValue();
                if ((iIntValue15 & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1863626573, iIntValue15, -1, "com.galnemex.mikrotik.ui.logs.LogScreen.<anonymous> (LogScreen.kt:260)");
                    }
                    composer15.startReplaceGroup(-1505773650);
                    Object objRememberedValue13 = composer15.rememberedValue();
                    if (objRememberedValue13 == Composer.Companion.getEmpty()) {
                        objRememberedValue13 = new SetFlagAction(mutableState, 9);
                        composer15.updateRememberedValue(objRememberedValue13);
                    }
                    Function0 composableFunction113 = (Function0) objRememberedValue13;
                    composer15.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction113, null, false, null, null, null, null, null, null, (Function3) LogScreenComposables.accountListLambda, composer15, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variants 15 to 17 draw TextButtons with ComposableSingletons maintenance content,
            // each with a SetFlagAction remembered once. This one uses code 27 with
            // fourthMaintenanceButtonContent.
            case 15:
                Composer composer16 = (Composer) obj;
                int iIntValue16 = ((Number) obj2).intValue();
                if ((iIntValue16 & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-140296322, iIntValue16, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1875)");
                    }
                    composer16.startReplaceGroup(-177193487);
                    Object objRememberedValue14 = composer16.rememberedValue();
                    if (objRememberedValue14 == Composer.Companion.getEmpty()) {
                        objRememberedValue14 = new SetFlagAction(mutableState, 27);
                        composer16.updateRememberedValue(objRememberedValue14);
                    }
                    Function0 composableFunction114 = (Function0) objRememberedValue14;
                    composer16.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction114, null, false, null, null, null, null, null, null, ComposableSingletons.fourthMaintenanceButtonContent, composer16, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Uses SetFlagAction code 28 with firstMaintenanceButtonContent.
            case 16:
                Composer composer17 = (Composer) obj;
                int iIntValue17 = ((Number) obj2).intValue();
                if ((iIntValue17 & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2058533527, iIntValue17, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous>.<anonymous> (UserManagerScreen.kt:1812)");
                    }
                    composer17.startReplaceGroup(-1949668664);
                    Object objRememberedValue15 = composer17.rememberedValue();
                    if (objRememberedValue15 == Composer.Companion.getEmpty()) {
                        objRememberedValue15 = new SetFlagAction(mutableState, 28);
                        composer17.updateRememberedValue(objRememberedValue15);
                    }
                    Function0 composableFunction115 = (Function0) objRememberedValue15;
                    composer17.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction115, null, false, null, null, null, null, null, null, ComposableSingletons.firstMaintenanceButtonContent, composer17, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Uses SetFlagAction code 29 with secondMaintenanceButtonContent.
            case 17:
                Composer composer18 = (Composer) obj;
                int iIntValue18 = ((Number) obj2).intValue();
                if ((iIntValue18 & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1911316338, iIntValue18, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous>.<anonymous> (UserManagerScreen.kt:1831)");
                    }
                    composer18.startReplaceGroup(-1949639993);
                    Object objRememberedValue16 = composer18.rememberedValue();
                    if (objRememberedValue16 == Composer.Companion.getEmpty()) {
                        objRememberedValue16 = new SetFlagAction(mutableState, 29);
                        composer18.updateRememberedValue(objRememberedValue16);
                    }
                    Function0 composableFunction116 = (Function0) objRememberedValue16;
                    composer18.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction116, null, false, null, null, null, null, null, null, ComposableSingletons.secondMaintenanceButtonContent, composer18, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 18 switches to DismissDialogAction with code 0 and
            // thirdMaintenanceButtonContent. The action is still remembered only on the first
            // composition.
            case 18:
                Composer composer19 = (Composer) obj;
                int iIntValue19 = ((Number) obj2).intValue();
                if ((iIntValue19 & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1763163773, iIntValue19, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1851)");
                    }
                    composer19.startReplaceGroup(-177224782);
                    Object objRememberedValue17 = composer19.rememberedValue();
                    if (objRememberedValue17 == Composer.Companion.getEmpty()) {
                        objRememberedValue17 = new DismissDialogAction(mutableState, 0);
                        composer19.updateRememberedValue(objRememberedValue17);
                    }
                    Function0 composableFunction117 = (Function0) objRememberedValue17;
                    composer19.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction117, null, false, null, null, null, null, null, null, ComposableSingletons.thirdMaintenanceButtonContent, composer19, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variants 19 to 23 each pair a DismissDialogAction with one ComposeLambdas content
            // lambda. Here it is code 20 with firstApButtonContent.
            case 19:
                Composer composer20 = (Composer) obj;
                int iIntValue20 = ((Number) obj2).intValue();
                if ((iIntValue20 & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2063425293, iIntValue20, -1, "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:374)");
                    }
                    composer20.startReplaceGroup(-1335895310);
                    Object objRememberedValue18 = composer20.rememberedValue();
                    if (objRememberedValue18 == Composer.Companion.getEmpty()) {
                        objRememberedValue18 = new DismissDialogAction(mutableState, 20);
                        composer20.updateRememberedValue(objRememberedValue18);
                    }
                    Function0 composableFunction118 = (Function0) objRememberedValue18;
                    composer20.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction118, null, false, null, null, null, null, null, null, ComposeLambdas.firstApButtonContent, composer20, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Uses code 21 with secondApButtonContent.
            case 20:
                Composer composer21 = (Composer) obj;
                int iIntValue21 = ((Number) obj2).intValue();
                if ((iIntValue21 & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-58301582, iIntValue21, -1, "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous> (AccessPointsScreenV2.kt:397)");
                    }
                    composer21.startReplaceGroup(2106581749);
                    Object objRememberedValue19 = composer21.rememberedValue();
                    if (objRememberedValue19 == Composer.Companion.getEmpty()) {
                        objRememberedValue19 = new DismissDialogAction(mutableState, 21);
                        composer21.updateRememberedValue(objRememberedValue19);
                    }
                    Function0 composableFunction119 = (Function0) objRememberedValue19;
                    composer21.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction119, null, false, null, null, null, null, null, null, ComposeLambdas.secondApButtonContent, composer21, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Uses code 22 with thirdApButtonContent.
            case 21:
                Composer composer22 = (Composer) obj;
                int iIntValue22 = ((Number) obj2).intValue();
                if ((iIntValue22 & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(793917203, iIntValue22, -1, "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:424)");
                    }
                    composer22.startReplaceGroup(-1335823763);
                    Object objRememberedValue20 = composer22.rememberedValue();
                    if (objRememberedValue20 == Composer.Companion.getEmpty()) {
                        objRememberedValue20 = new DismissDialogAction(mutableState, 22);
                        composer22.updateRememberedValue(objRememberedValue20);
                    }
                    Function0 composableFunction120 = (Function0) objRememberedValue20;
                    composer22.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction120, null, false, null, null, null, null, null, null, ComposeLambdas.thirdApButtonContent, composer22, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Uses code 23 with fourthApButtonContent.
            case 22:
                Composer composer23 = (Composer) obj;
                int iIntValue23 = ((Number) obj2).intValue();
                if ((iIntValue23 & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-403217327, iIntValue23, -1, "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous> (AccessPointsScreenV2.kt:458)");
                    }
                    composer23.startReplaceGroup(2106668921);
                    Object objRememberedValue21 = composer23.rememberedValue();
                    if (objRememberedValue21 == Composer.Companion.getEmpty()) {
                        objRememberedValue21 = new DismissDialogAction(mutableState, 23);
                        composer23.updateRememberedValue(objRememberedValue21);
                    }
                    Function0 composableFunction121 = (Function0) objRememberedValue21;
                    composer23.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction121, null, false, null, null, null, null, null, null, ComposeLambdas.fourthApButtonContent, composer23, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Uses code 25, not 24, with fifthApButtonContent, so the action codes in this run are
            // not consecutive.
            case 23:
                Composer composer24 = (Composer) obj;
                int iIntValue24 = ((Number) obj2).intValue();
                if ((iIntValue24 & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1437964562, iIntValue24, -1, "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous> (AccessPointsScreenV2.kt:581)");
                    }
                    composer24.startReplaceGroup(2106848621);
                    Object objRememberedValue22 = composer24.rememberedValue();
                    if (objRememberedValue22 == Composer.Companion.getEmpty()) {
                        objRememberedValue22 = new DismissDialogAction(mutableState, 25);
                        composer24.updateRememberedValue(objRememberedValue22);
                    }
                    Function0 composableFunction122 = (Function0) objRememberedValue22;
                    composer24.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction122, null, false, null, null, null, null, null, null, ComposeLambdas.fifthApButtonContent, composer24, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 24 draws an Icon only. It shows the close image when the Boolean in state is
            // true and the search image when it is false, always described by the
            // ap_v2_action_search string.
            case 24:
                Composer composer25 = (Composer) obj;
                int iIntValue25 = ((Number) obj2).intValue();
                if ((iIntValue25 & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1247480967, iIntValue25, -1, "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:682)");
                    }
                    int noFlags = AccessPointComposables.NoFlags;
                    IconKt.Icon_ww6aTOc(((Boolean) mutableState.getValue()).booleanValue() ? AppIcons.closeIcon() : AppIcons.searchIcon(), StringResources_androidKt.stringResource(R.string.ap_v2_action_search, composer25, 0), null, 0L, composer25, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variant 25: a TextButton with ComposableLambdaHolder.nestedDialogButtonContent and a
            // StateSetterAction using code 15, rebuilt whenever the state object changes.
            case 25:
                Composer composer26 = (Composer) obj;
                int iIntValue26 = ((Number) obj2).intValue();
                if ((iIntValue26 & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-635177075, iIntValue26, -1, "com.galnemex.mikrotik.ui.accesspoints.ApManagementDialog.<anonymous>.<anonymous> (ApManagementDialog.kt:201)");
                    }
                    composer26.startReplaceGroup(382267444);
                    boolean zChanged3 = composer26.changed(mutableState);
                    Object objRememberedValue23 = composer26.rememberedValue();
                    if (zChanged3 || objRememberedValue23 == Composer.Companion.getEmpty()) {
                        objRememberedValue23 = new StateSetterAction(mutableState, 15);
                        composer26.updateRememberedValue(objRememberedValue23);
                    }
                    Function0 composableFunction123 = (Function0) objRememberedValue23;
                    composer26.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction123, null, false, null, null, null, null, null, null, ComposableLambdaHolder.nestedDialogButtonContent, composer26, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Variants 26 to 28 are handled in the private helpers above. They take the raw
            // arguments and do their own casts and skip check.
            case 26:
                return apDialogButton(obj, obj2);
            case 27:
                return workspaceButton(obj, obj2);
            case 28:
                return sessionCardButton(obj, obj2);
            // Any variant not matched above, such as 29 or -1, lands here. It draws a TextButton
            // with UserManagerV7Singletons.userCardLambda and a StateSetterAction using code 27
            // that is remembered once. A wrong variant therefore draws this button rather than
            // failing.
            default:
                Composer composer27 = (Composer) obj;
                int iIntValue27 = ((Number) obj2).intValue();
                if ((iIntValue27 & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-538363042, iIntValue27, -1, "com.galnemex.mikrotik.ui.usermanagerv7.UserCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:708)");
                    }
                    // Same replace-group and remember-once pattern as the explicit cases, keyed
                    // only on the slot being empty.
                    composer27.startReplaceGroup(167409762);
                    Object objRememberedValue24 = composer27.rememberedValue();
                    if (objRememberedValue24 == Composer.Companion.getEmpty()) {
                        objRememberedValue24 = new StateSetterAction(mutableState, 27);
                        composer27.updateRememberedValue(objRememberedValue24);
                    }
                    Function0 composableFunction124 = (Function0) objRememberedValue24;
                    composer27.endReplaceGroup();
                    ButtonKt.TextButton(composableFunction124, null, false, null, null, null, null, null, null, UserManagerV7Singletons.userCardLambda, composer27, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
