/*
 * Re-invokes one of twenty-two composables when Compose restarts a recompose scope: invoke
 * receives the Composer and a changed argument, picks a target by selector, casts the stored
 * fields back to that target's parameter types and calls it. The six Object fields and the boolean
 * are shared slots whose names say nothing fixed about their contents; each constructor decides
 * which argument lands in which slot, and several constructors fix the selector while the rest
 * take it as a parameter. A constructor's argument order and the casts in the matching case must
 * agree, or the mismatch surfaces as a ClassCastException during recomposition. The changed
 * argument itself never reaches a target.
 */
package app.dashboard;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;
import java.util.Set;

import app.fendevia.FendeViaScreenKt;
import app.fendevia.TrafficViewModel;
import app.importexport.ImportExportComponentsKt;
import app.garlerex.GarleRexDashboardScreenKt;
import app.garlerex.GarleRexViewModel;
import app.network2.SystemUser;
import app.network2.UserProfile;
import app.ui.extrasettings.ExtraSettingsComponents;
import app.ui.notifications.NotificationCenterComponents;
import app.ui.notifications.NotificationCenterViewModel;
import app.ui.notificationsettings.NotificationSettingsScreenKt;
import app.ui.notificationsettings.NotificationSettingsViewModel;
import app.ui.notificationsettings.UiState;
import app.ui.pdf.PdfViewerComposables;
import app.ui.remoteaccess.RemoteAccessHubScreenKt;
import app.ui.usermanager.CustomerForm;
import app.ui.usermanager.RouterForm;
import app.ui.usermanager.UserManagerScreenKt;
import app.ui.usermanager2.LimitationForm;
import app.ui.usermanager2.UserManagerComponents;
import firewall.FirewallScreenKt;
import firewall.RuleForm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.about.AccountHubScreenKt;
import ui.cardgenerator.HotspotCardGeneratorScreenKt;
import ui.hotspot.HotspotScreenKt;
import ui.hotspot.ProfileForm;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/* Recompose callback shared by several composables; the selector picks which one is re-invoked. */
public final class ComposeRouter implements Function2 {
    /**
     * Cases 0 to 20 each name a target; any other value falls to the default, which shows the PDF
     * viewer screen.
     */
    public final int selector;
    public final Object action;
    /**
     * Every case passes flag to its target as a plain boolean argument, at a position that differs
     * per target.
     */
    public final boolean flag;
    public final Object subject;
    public final Object value;
    public final Object extra;
    /**
     * The caller's changed mask, captured when the callback was built; each case ORs 1 into it
     * before handing it to updateChangedFlags.
     */
    public final int changedBits;

    /**
     * Selector 18, the hero header: action, flag, subject, value and extra are passed in that
     * order, so subject here holds a Function1 callback rather than data.
     */
    public ComposeRouter(int changedBits, Function0 action, Function0 value, Function0 extra, Function1 subject, boolean flag) {
        this.selector = 18;
        this.action = action;
        this.flag = flag;
        this.subject = subject;
        this.value = value;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Selector 2, the template picker: action carries the InterfaceInfo and is passed first, then
     * subject, value, flag and extra.
     */
    public ComposeRouter(InterfaceInfo action, List subject, String value, boolean flag, Function1 extra, int changedBits) {
        this.selector = 2;
        this.action = action;
        this.subject = subject;
        this.value = value;
        this.flag = flag;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Its order matches the casts in case 0 (subject list, value string, action Function0, extra
     * modifier), case 16 (subject NavController, value view model, action Function1, extra
     * padding) and the default PDF viewer (subject NavController, value and action strings, extra
     * padding).
     */
    public ComposeRouter(Object subject, Object value, Object action, Object extra, boolean flag, int changedBits, int selector) {
        this.selector = selector;
        this.subject = subject;
        this.value = value;
        this.action = action;
        this.extra = extra;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    /**
     * Its order matches case 3 (value string, subject ImageVector, flag, action Function0, extra
     * modifier) and case 4 (value system user, subject list, flag, action Function0, extra
     * Function4).
     */
    public ComposeRouter(Object value, Object subject, boolean flag, Function0 action, Object extra, int changedBits, int selector) {
        this.selector = selector;
        this.value = value;
        this.subject = subject;
        this.flag = flag;
        this.action = action;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Its order matches the editor dialogs in cases 6, 7 and 11 to 14: subject holds the form,
     * value a Function1, action and extra two Function0 callbacks.
     */
    public ComposeRouter(Object subject, boolean flag, Function1 value, Function0 action, Function0 extra, int changedBits, int selector) {
        this.selector = selector;
        this.subject = subject;
        this.flag = flag;
        this.value = value;
        this.action = action;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Selector 8, the category row: value, subject, extra (an ImageVector), flag, action.
     */
    public ComposeRouter(String value, String subject, ImageVector extra, boolean flag, Function0 action, int changedBits) {
        this.selector = 8;
        this.value = value;
        this.subject = subject;
        this.extra = extra;
        this.flag = flag;
        this.action = action;
        this.changedBits = changedBits;
    }

    /**
     * Selector 1, the shortcut picker dialog: value, subject, flag, extra (Function1), action.
     */
    public ComposeRouter(String value, String subject, boolean flag, Function1 extra, Function0 action, int changedBits) {
        this.selector = 1;
        this.value = value;
        this.subject = subject;
        this.flag = flag;
        this.extra = extra;
        this.action = action;
        this.changedBits = changedBits;
    }

    /**
     * Selector 5, the customers card: subject list, flag, value set, extra Function1, action
     * Function0.
     */
    public ComposeRouter(List subject, boolean flag, Set value, Function1 extra, Function0 action, int changedBits) {
        this.selector = 5;
        this.subject = subject;
        this.flag = flag;
        this.value = value;
        this.extra = extra;
        this.action = action;
        this.changedBits = changedBits;
    }

    /**
     * Selector 9: a screen taking subject (NavController), action (the traffic view model), value,
     * extra (padding) and flag.
     */
    public ComposeRouter(NavController subject, TrafficViewModel action, String value, PaddingValues extra, boolean flag, int changedBits) {
        this.selector = 9;
        this.subject = subject;
        this.action = action;
        this.value = value;
        this.extra = extra;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    /**
     * Selector 17, the notification center screen; padding sits in action and the Function1 in
     * extra.
     */
    public ComposeRouter(NavController subject, NotificationCenterViewModel value, PaddingValues action, boolean flag, Function1 extra, int changedBits) {
        this.selector = 17;
        this.subject = subject;
        this.value = value;
        this.action = action;
        this.flag = flag;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Selector 15, the profile card: subject, flag, then action, value and extra as its three
     * Function0 callbacks in that order.
     */
    public ComposeRouter(UserProfile subject, boolean flag, Function0 action, Function0 value, Function0 extra, int changedBits) {
        this.selector = 15;
        this.subject = subject;
        this.flag = flag;
        this.action = action;
        this.value = value;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Settings-scaffold constructor with selector 20. extra holds a Function3 that is handed through
     * unchanged.
     */
    public ComposeRouter(UiState subject, Function0 action, boolean flag, Function0 value, Function3 extra, int changedBits) {
        this.selector = 20;
        this.subject = subject;
        this.action = action;
        this.flag = flag;
        this.value = value;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Selector 19, the notification settings screen: subject view model, value padding, flag,
     * action and extra.
     */
    public ComposeRouter(NotificationSettingsViewModel subject, PaddingValues value, boolean flag, Function0 action, Function0 extra, int changedBits) {
        this.selector = 19;
        this.subject = subject;
        this.value = value;
        this.flag = flag;
        this.action = action;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    /**
     * Selector 10, the account transfer and support card: flag first, then four Function0
     * callbacks in the order action, subject, value, extra.
     */
    public ComposeRouter(boolean flag, Function0 action, Function0 subject, Function0 value, Function0 extra, int changedBits) {
        this.selector = 10;
        this.flag = flag;
        this.action = action;
        this.subject = subject;
        this.value = value;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        // Each cast below must match the type that the constructor for this selector stored; the
        // compiler cannot check it because every slot is an Object.
        switch (this.selector) {
            case 0: {
                // Case 0 leaves the changed argument untouched and builds the mask inline;
                // subject, value, action, extra, flag is the chart's parameter order.
                DashboardComponentsKt.miniTrafficChart((List) this.subject, (String) this.value, (Function0) this.action, (Modifier) this.extra, this.flag, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                break;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                // The line above only checks that changed is a non-null Integer; its value is
                // discarded. ORing in 1 sets bit 0, Compose's force bit, so a stored 0b0110
                // becomes 0b0111 before updateChangedFlags adjusts it, and the target recomposes
                // even when its arguments look unchanged.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                DashboardDialogs.shortcutPickerDialog((String) this.value, (String) this.subject, this.flag, (Function1) this.extra, (Function0) this.action, composer, flags);
                break;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // action, not subject, carries the InterfaceInfo here, as the selector-2
                // constructor stores it.
                SingleCardTemplatePicker.Content((InterfaceInfo) this.action, (List) this.subject, (String) this.value, this.flag, (Function1) this.extra, composer, flags);
                break;
            }
            case 3: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                RemoteAccessHubScreenKt.LifecycleActionButton((String) this.value, (ImageVector) this.subject, this.flag, (Function0) this.action, (Modifier) this.extra, composer, flags);
                break;
            }
            case 4: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // extra must hold a Function4; a function of any other arity fails this cast.
                ExtraSettingsComponents.SystemUserDialog((SystemUser) this.value, (List) this.subject, this.flag, (Function0) this.action, (Function4) this.extra, composer, flags);
                break;
            }
            case 5: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // value carries the Set and subject the List.
                ExtraSettingsComponents.CustomersCard((List) this.subject, this.flag, (Set) this.value, (Function1) this.extra, (Function0) this.action, composer, flags);
                break;
            }
            case 6: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Cases 6, 7 and 11 to 14 share one argument shape: form, flag, Function1, then
                // two Function0s; only the form type and the target differ.
                FirewallScreenKt.RuleEditorDialog((RuleForm) this.subject, this.flag, (Function1) this.value, (Function0) this.action, (Function0) this.extra, composer, flags);
                break;
            }
            case 7: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // This ProfileForm is the hotspot one; case 13 casts to the user-manager
                // ProfileForm of the same simple name, so the two cases cannot share form
                // instances.
                HotspotScreenKt.ProfileEditorDialog((ProfileForm) this.subject, this.flag, (Function1) this.value, (Function0) this.action, (Function0) this.extra, composer, flags);
                break;
            }
            case 8: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ImportExportComponentsKt.CategoryRow((String) this.value, (String) this.subject, (ImageVector) this.extra, this.flag, (Function0) this.action, composer, flags);
                break;
            }
            case 9: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The traffic view model travels in action and the string in value.
                FendeViaScreenKt.fendeViaScreen((NavController) this.subject, (TrafficViewModel) this.action, (String) this.value, (PaddingValues) this.extra, this.flag, composer, flags);
                break;
            }
            case 10: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The only case whose first argument is flag.
                AccountHubScreenKt.AccountTransferAndSupportCard(this.flag, (Function0) this.action, (Function0) this.subject, (Function0) this.value, (Function0) this.extra, composer, flags);
                break;
            }
            case 11: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Cases 11 and 12 differ only in the form type cast from subject and the dialog
                // called.
                UserManagerScreenKt.routerEditorDialog((RouterForm) this.subject, this.flag, (Function1) this.value, (Function0) this.action, (Function0) this.extra, composer, flags);
                break;
            }
            case 12: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                UserManagerScreenKt.customerEditorDialog((CustomerForm) this.subject, this.flag, (Function1) this.value, (Function0) this.action, (Function0) this.extra, composer, flags);
                break;
            }
            case 13: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Fully qualified because ProfileForm is already imported from the hotspot package
                // for case 7.
                UserManagerComponents.profileEditorDialog((app.ui.usermanager2.ProfileForm) this.subject, this.flag, (Function1) this.value, (Function0) this.action, (Function0) this.extra, composer, flags);
                break;
            }
            case 14: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                UserManagerComponents.LimitationEditorDialog((LimitationForm) this.subject, this.flag, (Function1) this.value, (Function0) this.action, (Function0) this.extra, composer, flags);
                break;
            }
            case 15: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                UserManagerComponents.profileCard((UserProfile) this.subject, this.flag, (Function0) this.action, (Function0) this.value, (Function0) this.extra, composer, flags);
                break;
            }
            case 16: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Here action is a Function1, not a Function0 as in most cases.
                GarleRexDashboardScreenKt.GarleRexDashboardScreen((NavController) this.subject, (GarleRexViewModel) this.value, (Function1) this.action, (PaddingValues) this.extra, this.flag, composer, flags);
                break;
            }
            case 17: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Padding comes from action and the Function1 from extra, matching the selector-17
                // constructor.
                NotificationCenterComponents.NotificationCenterScreen((NavController) this.subject, (NotificationCenterViewModel) this.value, (PaddingValues) this.action, this.flag, (Function1) this.extra, composer, flags);
                break;
            }
            case 18: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // subject holds the Function1 and action the first Function0, as the selector-18
                // constructor stores them.
                HotspotCardGeneratorScreenKt.HeroHeader((Function0) this.action, this.flag, (Function1) this.subject, (Function0) this.value, (Function0) this.extra, composer, flags);
                break;
            }
            case 19: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                NotificationSettingsScreenKt.notificationSettingsScreen((NotificationSettingsViewModel) this.subject, (PaddingValues) this.value, this.flag, (Function0) this.action, (Function0) this.extra, composer, flags);
                break;
            }
            case 20: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // extra must be a Function3; it is passed to the scaffold unchanged.
                NotificationSettingsScreenKt.notificationSettingsScaffold((UiState) this.subject, (Function0) this.action, this.flag, (Function0) this.value, (Function3) this.extra, composer, flags);
                break;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Any selector outside 0 to 20 lands here, so an unrecognised selector has its
                // fields cast to NavController, two strings and padding.
                PdfViewerComposables.PdfViewerScreen((NavController) this.subject, (String) this.value, (String) this.action, (PaddingValues) this.extra, this.flag, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
