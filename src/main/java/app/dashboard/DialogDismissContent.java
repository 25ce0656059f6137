/*
 * Holds a click callback, a boolean and a kind number, and supplies the body of a small composable
 * slot. When Compose invokes it with a composer and change flags, invoke routes by kind to one
 * private method that emits one Material button, icon button or switch. Every method has the same
 * shape: skip the group when nothing changed and skipping is allowed, otherwise open an optional
 * trace section, emit the control, then close the trace. The boolean's meaning depends on kind:
 * passed straight through as enabled, inverted so true disables, used as a gate that decides
 * whether anything is emitted, or used as the switch's checked state.
 */
package app.dashboard;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;
import app.ui.files.ActionCallback;
import app.ui.usermanager.ComposableSingletons;
import app.ui.usermanager.UserManagerComposables;
import app.ui.notificationsettings.NotificationSettingsComposableSingletons;
import app.ui.customers.CustomerComposables;
import app.ui.queue.QueueComposables;
import app.ui.queue.SaveButtonContent;
import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.about.PreviewLambdas;
import ui.hotspot.HotspotComposables;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;
import kotlin.jvm.functions.Function3;

// Button and icon-button content lambdas shared by several screens; kind selects which one.
public final class DialogDismissContent implements Function2 {
    /**
     * Selects the method invoke runs; values 0 to 16 each have their own case, and any other
     * value, negative ones included, falls to queueTopBarButton.
     */
    public final int kind;
    /**
     * Click handler handed to the emitted control, either directly or inside a remembered wrapper;
     * it is also the key whose change makes those wrappers be rebuilt.
     */
    public final Function0 onClick;
    /**
     * Meaning varies by kind: the enabled state for some buttons, an inverted busy flag for the
     * close and cancel buttons, a show-or-hide gate for the icon buttons, and the checked state
     * for the switch.
     */
    public final boolean enabled;

    /**
     * Stores the three values as given; none is validated.
     */
    public DialogDismissContent(Function0 onClick, boolean enabled, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    /**
     * Sets the same fields as the other constructor with the parameter order swapped, so either
     * order builds an equivalent instance.
     */
    public DialogDismissContent(boolean enabled, Function0 onClick, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    /**
     * Compose calls this with the composer and the packed change flags; the flags are unboxed from
     * a Number and forwarded untouched, and every branch emits at most one control and returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (kind) {
            case 0: return hotspotClientsCloseButton(composer, changed);
            case 1: return interfacePickerCloseButton(composer, changed);
            case 2: return activeSessionsRefreshButton(composer, changed);
            case 3: return bindingEditorCancelButton(composer, changed);
            case 4: return cookiesDeleteButton(composer, changed);
            case 5: return profileEditorCancelButton(composer, changed);
            case 6: return profilesDeleteButton(composer, changed);
            case 7: return legalDocumentBackButton(composer, changed);
            case 8: return configCancelButton(composer, changed);
            case 9: return bulkDeleteConfirmButton(composer, changed);
            case 10: return heroHeaderRefreshButton(composer, changed);
            case 11: return settingsSwitch(composer, changed);
            case 12: return v7BulkDeleteConfirmButton(composer, changed);
            case 13: return v7HeroHeaderRefreshButton(composer, changed);
            case 14: return notificationSettingsNavigationButton(composer, changed);
            case 15: return customerEditorCancelButton(composer, changed);
            case 16: return queueFormSaveButton(composer, changed);
            default: return queueTopBarButton(composer, changed);
        }
    }

    /**
     * Text button whose enabled state is the inverse of the flag, so enabled true greys it out;
     * its label is a prebuilt lambda from UserManagerComposables.
     */
    private Unit configCancelButton(Composer composer, int changed) {  // UserManagerConfigEditorDialogs.kt:89
        // The low two bits equal to 2 mean the caller saw no changed inputs; if the composer also
        // allows skipping, the previous output is kept by jumping to the group end and nothing
        // below runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls run only while a trace is in progress; the matching end call at the
            // bottom closes this section.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(903704382, changed, -1, "com.galnemex.mikrotik.ui.usermanager.ConfigDialog.<anonymous> (UserManagerConfigEditorDialogs.kt:89)");
            }
            // Example: enabled true gives buttonEnabled false, so the button cannot be pressed;
            // enabled false makes it pressable.
            boolean buttonEnabled = !this.enabled;
            ComposableLambda buttonsRow = UserManagerComposables.configCancelLabel;
            ButtonKt.TextButton(this.onClick, null, buttonEnabled, null, null, null, null, null, null, (Function3) buttonsRow, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Confirm button for bulk deletion: remembers a wrapper around onClick, passes it through
     * rememberDebouncedClick, and draws a 10 dp rounded button tinted with the theme's error
     * color; here enabled is passed through without inversion.
     */
    private Unit bulkDeleteConfirmButton(Composer composer, int changed) {  // UserManagerScreen.kt:2768
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(157024160, changed, -1, "com.galnemex.mikrotik.ui.usermanager.BulkDeleteConfirmDialog.<anonymous> (UserManagerScreen.kt:2768)");
            }
            // The replace group brackets the remembered slot so its position in the slot table
            // stays fixed between recompositions.
            composer.startReplaceGroup(1717144137);
            // changed records onClick for the next pass; the wrapper is rebuilt only when onClick
            // differs from last time or the slot is still empty on first composition, otherwise
            // the same instance is reused.
            boolean clickChanged = composer.changed(this.onClick);
            Object remembered = composer.rememberedValue();
            if (clickChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionWrapper2(20, this.onClick);
                composer.updateRememberedValue(remembered);
            }
            Function0 onConfirm = (Function0) remembered;
            composer.endReplaceGroup();
            // The remembered wrapper, not onClick itself, is handed in, so the helper receives the
            // same object on every pass while onClick stays the same.
            Function0 onConfirm2 = SharedUiComponents.rememberDebouncedClick(onConfirm, composer, 0);
            // Container color is the theme's error color, read through the composer so it follows
            // theme changes.
            ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10f);
            ComposableLambda deleteText = ComposableSingletons.bulkDeleteLabel;
            ButtonKt.Button(onConfirm2, null, this.enabled, shape, colors, null, null, null, null, (Function3) deleteText, composer, 805306368, 482);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon button emitted only when enabled is true; when false this group emits nothing, so the
     * slot renders empty.
     */
    private Unit heroHeaderRefreshButton(Composer composer, int changed) {  // UserManagerScreen.kt:420
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1616295241, changed, -1, "com.galnemex.mikrotik.ui.usermanager.HeroHeader.<anonymous>.<anonymous> (UserManagerScreen.kt:420)");
            }
            if (this.enabled) {
                ComposableLambda refreshLabel = ComposableSingletons.heroRefreshIcon;
                IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) refreshLabel, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Switch whose checked state is the enabled field; a change of the switch calls a remembered
     * ActionCallback built from 11 and onClick, rebuilt only when onClick changes.
     */
    private Unit settingsSwitch(Composer composer, int changed) {  // AccessPointsScreenV2.kt:2593
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(41623698, changed, -1, "com.galnemex.mikrotik.ui.accesspoints.SettingsTab.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:2593)");
            }
            composer.startReplaceGroup(1342198175);
            boolean clickChanged = composer.changed(this.onClick);
            Object remembered = composer.rememberedValue();
            if (clickChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionCallback(11, this.onClick);
                composer.updateRememberedValue(remembered);
            }
            Function1 onCheckedChange = (Function1) remembered;
            composer.endReplaceGroup();
            // The switch holds no state of its own: it shows the enabled value this instance was
            // built with, so a toggle is visible only after the owner supplies content with a new
            // flag.
            SwitchKt.Switch(this.enabled, onCheckedChange, null, null, false, null, null, composer, 0, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as bulkDeleteConfirmButton, but the wrapper is built with 23 and the label comes
     * from the usermanager2 ComposableSingletons, written by full name because another
     * ComposableSingletons is imported.
     */
    private Unit v7BulkDeleteConfirmButton(Composer composer, int changed) {  // UserManagerV7Screen.kt:1091
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1811606880, changed, -1, "com.galnemex.mikrotik.ui.usermanagerv7.BulkDeleteConfirmDialog.<anonymous> (UserManagerV7Screen.kt:1091)");
            }
            composer.startReplaceGroup(1931561738);
            boolean clickChanged = composer.changed(this.onClick);
            Object remembered = composer.rememberedValue();
            if (clickChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionWrapper2(23, this.onClick);
                composer.updateRememberedValue(remembered);
            }
            Function0 onConfirm = (Function0) remembered;
            composer.endReplaceGroup();
            Function0 onConfirm2 = SharedUiComponents.rememberDebouncedClick(onConfirm, composer, 0);
            ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10f);
            ComposableLambda deleteText = app.ui.usermanager2.ComposableSingletons.bulkDeleteLabel;
            ButtonKt.Button(onConfirm2, null, this.enabled, shape, colors, null, null, null, null, (Function3) deleteText, composer, 805306368, 482);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Navigation icon button emitted only when enabled is true; onClick is passed straight through
     * with no remembered wrapper.
     */
    private Unit notificationSettingsNavigationButton(Composer composer, int changed) {  // NotificationSettingsScreen.kt:172
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-953650457, changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.NotificationSettingsScaffold.<anonymous>.<anonymous> (NotificationSettingsScreen.kt:172)");
            }
            if (this.enabled) {
                ComposableLambda refreshLabel = NotificationSettingsComposableSingletons.navigationIcon;
                IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) refreshLabel, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Filled button with the flag inverted, so enabled true disables it; the label is a prebuilt
     * lambda from DashboardComposableSingletons, which is not imported and therefore resolves
     * within this package.
     */
    private Unit hotspotClientsCloseButton(Composer composer, int changed) {  // DashboardDialogs.kt:2563
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(615753498, changed, -1, "com.galnemex.mikrotik.ui.dashboard.HotspotActiveClientsDialog.<anonymous> (DashboardDialogs.kt:2563)");
            }
            boolean buttonEnabled = !this.enabled;
            ComposableLambda closeText = DashboardComposableSingletons.hotspotClientsCloseLabel;
            ButtonKt.Button(this.onClick, null, buttonEnabled, null, null, null, null, null, null, (Function3) closeText, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same shape as hotspotClientsCloseButton with a different label lambda, so each close button
     * can be changed without touching the other.
     */
    private Unit interfacePickerCloseButton(Composer composer, int changed) {  // DashboardDialogs.kt:181
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(869798462, changed, -1, "com.galnemex.mikrotik.ui.dashboard.TrafficInterfacePickerDialog.<anonymous> (DashboardDialogs.kt:181)");
            }
            boolean buttonEnabled = !this.enabled;
            ComposableLambda closeText = DashboardComposableSingletons.interfacePickerCloseLabel;
            ButtonKt.Button(this.onClick, null, buttonEnabled, null, null, null, null, null, null, (Function3) closeText, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Filled tonal button that takes enabled directly, unlike the inverted close and cancel
     * buttons.
     */
    private Unit activeSessionsRefreshButton(Composer composer, int changed) {  // HotspotScreen.kt:805
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(588449981, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ActiveSessionsTab.<anonymous>.<anonymous> (HotspotScreen.kt:805)");
            }
            ComposableLambda refreshText = HotspotComposables.activeSessionsRefreshLabel;
            ButtonKt.FilledTonalButton(this.onClick, null, this.enabled, null, null, null, null, null, null, (Function3) refreshText, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Text button with inverted enabled, matching the binding and profile editor cancel buttons
     * except for its label.
     */
    private Unit customerEditorCancelButton(Composer composer, int changed) {  // CustomerManagementScreen.kt:761
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1665081017, changed, -1, "com.galnemex.mikrotik.ui.customers.CustomerEditorDialog.<anonymous> (CustomerManagementScreen.kt:761)");
            }
            boolean buttonEnabled = !this.enabled;
            ComposableLambda cancelSave = CustomerComposables.editorCancelLabel;
            ButtonKt.TextButton(this.onClick, null, buttonEnabled, null, null, null, null, null, null, (Function3) cancelSave, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Save button whose label depends on busy: busy is the enabled field, the button accepts
     * clicks only when not busy, and the label is built here from SaveButtonContent(busy) instead
     * of being a shared singleton.
     */
    private Unit queueFormSaveButton(Composer composer, int changed) {  // QueueScreen.kt:1086
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-897283616, changed, -1, "com.galnemex.mikrotik.ui.queue.QueueFormDialog.<anonymous> (QueueScreen.kt:1086)");
            }
            boolean busy = this.enabled;
            // Corners are 12 dp and the container color is the theme primary, against 10 dp and
            // the error color on the delete confirm buttons.
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f);
            ButtonColors buttonColors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
            // rememberComposableLambda keeps one lambda object for this key at this call site and
            // swaps in the new SaveButtonContent on each pass, so the label follows busy while the
            // Button receives a stable object.
            ComposableLambda saveContent = ComposableLambdaKt.rememberComposableLambda(203749360, true, new SaveButtonContent(busy), composer, 54);
            // Example: enabled true gives busy true and a disabled button; enabled false gives an
            // active button.
            ButtonKt.Button(this.onClick, null, !busy, shape, buttonColors, null, null, null, null, (Function3) saveContent, composer, 805306368, 482);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Refresh icon button shown only when enabled is true; inside that branch it remembers a
     * wrapper built from 24 and onClick and passes it through rememberDebouncedClick, like the
     * delete confirm buttons.
     */
    private Unit v7HeroHeaderRefreshButton(Composer composer, int changed) {  // UserManagerV7Screen.kt:304
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-571814967, changed, -1, "com.galnemex.mikrotik.ui.usermanagerv7.HeroHeader.<anonymous>.<anonymous> (UserManagerV7Screen.kt:304)");
            }
            if (this.enabled) {
                // This group and its remembered slot exist only while enabled is true; when the
                // flag goes false the group leaves composition, so the wrapper is built afresh
                // when the button returns.
                composer.startReplaceGroup(1427155936);
                boolean clickChanged = composer.changed(this.onClick);
                Object remembered = composer.rememberedValue();
                if (clickChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new ActionWrapper2(24, this.onClick);
                    composer.updateRememberedValue(remembered);
                }
                Function0 refreshAction = (Function0) remembered;
                composer.endReplaceGroup();
                IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(refreshAction, composer, 0), null, false, null, null, (Function2) app.ui.usermanager2.ComposableSingletons.heroRefreshIcon, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Text button with inverted enabled and a cancel label from HotspotComposables.
     */
    private Unit bindingEditorCancelButton(Composer composer, int changed) {  // HotspotScreen.kt:1864
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1581955196, changed, -1, "com.galnemex.mikrotik.ui.hotspot.BindingEditorDialog.<anonymous> (HotspotScreen.kt:1864)");
            }
            boolean buttonEnabled = !this.enabled;
            ComposableLambda cancelSave = HotspotComposables.bindingEditorCancelLabel;
            ButtonKt.TextButton(this.onClick, null, buttonEnabled, null, null, null, null, null, null, (Function3) cancelSave, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Delete button using the theme's error color with enabled passed directly; onClick goes
     * straight to the button with no remembered or debounced wrapper.
     */
    private Unit cookiesDeleteButton(Composer composer, int changed) {  // HotspotScreen.kt:1699
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1304824615, changed, -1, "com.galnemex.mikrotik.ui.hotspot.CookiesTab.<anonymous>.<anonymous> (HotspotScreen.kt:1699)");
            }
            ButtonColors buttonColors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
            ComposableLambda deleteText = HotspotComposables.cookiesDeleteLabel;
            ButtonKt.Button(this.onClick, null, this.enabled, null, buttonColors, null, null, null, null, (Function3) deleteText, composer, 805306368, 490);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as bindingEditorCancelButton apart from the label lambda.
     */
    private Unit profileEditorCancelButton(Composer composer, int changed) {  // HotspotScreen.kt:1278
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-943705864, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ProfileEditorDialog.<anonymous> (HotspotScreen.kt:1278)");
            }
            boolean buttonEnabled = !this.enabled;
            ComposableLambda cancelSave = HotspotComposables.profileEditorCancelLabel;
            ButtonKt.TextButton(this.onClick, null, buttonEnabled, null, null, null, null, null, null, (Function3) cancelSave, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as cookiesDeleteButton apart from the label lambda.
     */
    private Unit profilesDeleteButton(Composer composer, int changed) {  // HotspotScreen.kt:1092
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1030242115, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ProfilesTab.<anonymous>.<anonymous> (HotspotScreen.kt:1092)");
            }
            ButtonColors buttonColors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
            ComposableLambda deleteText = HotspotComposables.profilesDeleteLabel;
            ButtonKt.Button(this.onClick, null, this.enabled, null, buttonColors, null, null, null, null, (Function3) deleteText, composer, 805306368, 490);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Back icon button emitted only when enabled is true; onClick goes to rememberDebouncedClick
     * directly, without the remembered wrapper the other debounced buttons build first.
     */
    private Unit legalDocumentBackButton(Composer composer, int changed) {  // PrivacyPolicyScreen.kt:193
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(234234275, changed, -1, "com.galnemex.mikrotik.ui.about.LegalDocumentTopBar.<anonymous> (PrivacyPolicyScreen.kt:193)");
            }
            if (this.enabled) {
                IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(this.onClick, composer, 0), null, false, null, null, PreviewLambdas.backIcon, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Default branch of invoke: an icon button from QueueComposables, emitted only when enabled is
     * true, with onClick passed straight through.
     */
    private Unit queueTopBarButton(Composer composer, int changed) {  // QueueScreen.kt:375
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2088594649, changed, -1, "com.galnemex.mikrotik.ui.queue.QueueTopBar.<anonymous>.<anonymous> (QueueScreen.kt:375)");
            }
            if (this.enabled) {
                ComposableLambda topBarLambda = QueueComposables.topBarIcon;
                IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) topBarLambda, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
