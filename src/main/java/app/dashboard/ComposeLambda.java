/*
 * Re-invokes one of twenty composables with arguments captured earlier, acting as the Function2
 * that Compose calls with a Composer and an int. Each constructor stores its arguments in the same
 * five generic slots plus a boolean and a changed mask, and sets kind either to a fixed value or
 * from its last parameter. invoke switches on kind, casts the slots back to the types that
 * composable expects and forwards them with the stored mask. The slot layout a constructor writes
 * must therefore match the casts in the case its kind selects, or invoke throws
 * ClassCastException.
 */
package app.dashboard;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavController;

import app.fendevia.FendeViaScreenKt;
import app.navigation.AppViewModelFactory;
import app.network2.Assignment;
import app.network2.NamedEntity;
import app.network2.Scheduler;
import app.network2.Script;
import app.network2.UmProfileBindingDraft;
import app.ui.customers.CustomerManagementKt;
import app.ui.dhcp.DhcpSnifferKt;
import app.ui.dialogs.ActionDialogsKt;
import app.ui.notificationsettings.NotificationSettingsScreenKt;
import app.ui.settings.SettingsComponentsKt;
import app.ui.usermanager.UserForm;
import app.ui.usermanager.UserManagerConfigEditorDialogs;
import app.ui.usermanager.UserManagerScreenKt;
import app.ui.usermanager2.UserManagerComponents;
import ui.automation.AutomationCenterScreenKt;
import ui.cardgenerator.AdvancedTemplateEditorScreenKt;
import ui.cardgenerator.TemplateEditorViewModel;
import ui.hotspot.BindingForm;
import ui.hotspot.DurationUnit;
import ui.hotspot.HotspotScreenKt;
import ui.hotspot.HotspotUserEditorDialogKt;
import ui.networktools.NetworkToolsKt;

import com.galnemex.mikrotik.data.db.CustomNotificationRule;
import com.galnemex.mikrotik.data.db.CustomerProfile;
import com.galnemex.mikrotik.data.model.CardTemplate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import composelambda.SubmitAction;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ComposeLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    /**
     * Generic slot whose type depends on kind: a List in most kinds, but an icon, a notification
     * rule, a template, an entity, a Script, a Scheduler, a DurationUnit or a NavController in
     * others.
     */
    public final Object data;
    /**
     * Generic slot, often a title or selected text. Kinds 2, 8 and 11 keep a form object here,
     * kinds 1 and 17 a Function1, kind 12 an ArrayList, kind 13 a Script and kind 18 a customer
     * profile.
     */
    public final Object key;
    public final Object extra;
    /**
     * Despite its name this slot holds a String in kinds 10 and 19, a Modifier in 15 and 16, an
     * ImageVector in 14 and a SubmitAction in 18, so each case casts it rather than calling it.
     */
    public final Object callback;
    /**
     * Boolean forwarded to every composable, though at a different argument position from kind to
     * kind.
     */
    public final boolean flag;
    /**
     * Usually a Function0, but kind 3 keeps a Function1 here, kind 14 a String and kind 19 the
     * AppViewModelFactory.
     */
    public final Object action;
    /**
     * Changed mask recorded when the lambda was built; invoke forwards this instead of the int
     * Compose passes in.
     */
    public final int changed;

    /**
     * Kind 10: fills the slots for settingRow, with the value string landing in callback, which
     * that case reads back as a String.
     */
    public ComposeLambda(ImageVector icon, String title, String subtitle, String value, boolean enabled, Function0 onClick, int changed) {
        kind = 10;
        this.data = icon;
        this.key = title;
        this.extra = subtitle;
        this.callback = value;
        this.flag = enabled;
        this.action = onClick;
        this.changed = changed;
    }

    /**
     * Kind 17: the two Function1 go into callback then key, and the two Function0 into action then
     * extra, the same order notificationRuleRow receives them in.
     */
    public ComposeLambda(CustomNotificationRule rule, Function1 firstCallback, Function1 secondCallback, Function0 firstAction, Function0 secondAction, boolean enabled, int changed) {
        kind = 17;
        this.data = rule;
        this.callback = firstCallback;
        this.key = secondCallback;
        this.action = firstAction;
        this.extra = secondAction;
        this.flag = enabled;
        this.changed = changed;
    }

    /**
     * Kind 18: the list goes into data and the SubmitAction into callback, which the case casts
     * back to SubmitAction rather than to a plain function.
     */
    public ComposeLambda(CustomerProfile profile, Assignment assignment, List list, boolean enabled, Function0 onDismiss, SubmitAction onSubmit, int changed) {
        kind = 18;
        this.key = profile;
        this.extra = assignment;
        this.data = list;
        this.flag = enabled;
        this.action = onDismiss;
        this.callback = onSubmit;
        this.changed = changed;
    }

    /**
     * Kind 16: the view model is stored in extra and the Modifier in callback for
     * PropertiesTabContent.
     */
    public ComposeLambda(CardTemplate template, String text, TemplateEditorViewModel viewModel, boolean enabled, Function0 onClick, Modifier modifier, int changed) {
        kind = 16;
        this.data = template;
        this.key = text;
        this.extra = viewModel;
        this.flag = enabled;
        this.action = onClick;
        this.callback = modifier;
        this.changed = changed;
    }

    /**
     * Generic shape with the kind passed last: two objects in data and key, followed by three
     * Function0 in action, extra and callback. Kinds 12 and 13 cast back exactly this layout, and
     * kind 6 reads the same slots.
     */
    public ComposeLambda(Object obj, Object obj2, boolean z, Function0 nodeFactory, Function0 nodeFactory2, Function0 nodeFactory3, int i, int kind) {
        this.kind = kind;
        data = obj;
        key = obj2;
        flag = z;
        action = nodeFactory;
        extra = nodeFactory2;
        callback = nodeFactory3;
        changed = i;
    }

    /**
     * Generic shape with a form in key, a List in data, one Function1 in callback and two
     * Function0. Kinds 2 and 8 read this layout, each casting key to its own form type, so passing
     * the wrong form for the kind fails in invoke.
     */
    public ComposeLambda(Object obj, boolean z, List list, Function1 valueCallback, Function0 nodeFactory, Function0 nodeFactory2, int i, int kind) {
        this.kind = kind;
        key = obj;
        flag = z;
        data = list;
        callback = valueCallback;
        action = nodeFactory;
        extra = nodeFactory2;
        changed = i;
    }

    /**
     * Kind 3: the duration text and unit sit in key and data, with their change handlers in
     * callback and action.
     */
    public ComposeLambda(String text, Function1 onTextChange, DurationUnit unit, Function1 onUnitChange, boolean enabled, Modifier modifier, int changed) {
        kind = 3;
        this.key = text;
        this.callback = onTextChange;
        this.data = unit;
        this.action = onUnitChange;
        this.flag = enabled;
        this.extra = modifier;
        this.changed = changed;
    }

    /**
     * Generic shape whose first argument is a String stored in key. The last two objects go into
     * extra and callback untyped, so one kind can keep Function0 handlers there while kind 15
     * keeps a String and a Modifier.
     */
    public ComposeLambda(String str, Object obj, boolean z, Function0 nodeFactory, Object obj2, Object obj3, int i, int kind) {
        this.kind = kind;
        key = str;
        data = obj;
        flag = z;
        action = nodeFactory;
        extra = obj2;
        callback = obj3;
        changed = i;
    }

    /**
     * Kind 14: the two extra strings go into action and extra, and the icon goes into callback,
     * for TerminalOutputCard.
     */
    public ComposeLambda(String title, boolean enabled, List list, String text, String text2, ImageVector icon, int changed) {
        kind = 14;
        this.key = title;
        this.flag = enabled;
        this.data = list;
        this.action = text;
        this.extra = text2;
        this.callback = icon;
        this.changed = changed;
    }

    /**
     * Kind 4: the Map is kept in extra and the selected entry in key for interfacePickerSheet.
     */
    public ComposeLambda(List list, Map map, String selected, boolean enabled, Function1 onSelect, Function0 onDismiss, int changed) {
        kind = 4;
        this.data = list;
        this.extra = map;
        this.key = selected;
        this.flag = enabled;
        this.callback = onSelect;
        this.action = onDismiss;
        this.changed = changed;
    }

    /**
     * Kind 1: two Function0 go in action and extra, then two Function1 in callback and key, the
     * order dhcpSnifferCard takes them in after the list and the flag.
     */
    public ComposeLambda(List list, boolean enabled, Function0 firstAction, Function0 secondAction, Function1 firstCallback, Function1 secondCallback, int changed) {
        kind = 1;
        this.data = list;
        this.flag = enabled;
        this.action = firstAction;
        this.extra = secondAction;
        this.callback = firstCallback;
        this.key = secondCallback;
        this.changed = changed;
    }

    /**
     * Kind 0: list, flag and text for hotspotActiveClientsDialog, with the selection handler
     * stored in callback between the two Function0.
     */
    public ComposeLambda(List list, boolean enabled, String text, Function0 firstAction, Function1 onSelect, Function0 secondAction, int changed) {
        kind = 0;
        this.data = list;
        this.flag = enabled;
        this.key = text;
        this.action = firstAction;
        this.callback = onSelect;
        this.extra = secondAction;
        this.changed = changed;
    }

    /**
     * Kind 5: the composable content lambda goes into callback and is passed on as a Function2.
     */
    public ComposeLambda(List list, boolean enabled, String text, String text2, Function0 onClick, Function2 content, int changed) {
        kind = 5;
        this.data = list;
        this.flag = enabled;
        this.key = text;
        this.extra = text2;
        this.action = onClick;
        this.callback = content;
        this.changed = changed;
    }

    /**
     * Kind 19 has no case of its own; it reaches the default branch, which casts these slots for
     * CustomerManagementScreen.
     */
    public ComposeLambda(NavController navController, AppViewModelFactory viewModelFactory, PaddingValues paddingValues, String text, boolean enabled, String text2, int changed) {
        kind = 19;
        this.data = navController;
        this.action = viewModelFactory;
        this.extra = paddingValues;
        this.key = text;
        this.flag = enabled;
        this.callback = text2;
        this.changed = changed;
    }

    /**
     * Kind 11 takes the second UserForm type, not the one kind 8 casts to, so the two kinds cannot
     * be swapped.
     */
    public ComposeLambda(app.ui.usermanager2.UserForm userForm, List list, boolean enabled, Function1 onChange, Function0 firstAction, Function0 secondAction, int changed) {
        kind = 11;
        this.key = userForm;
        this.data = list;
        this.flag = enabled;
        this.callback = onChange;
        this.action = firstAction;
        this.extra = secondAction;
        this.changed = changed;
    }

    /**
     * Kind 7: the draft is kept in extra rather than key, which is where the BindingEditor case
     * reads it from.
     */
    public ComposeLambda(UmProfileBindingDraft draft, List list, boolean enabled, String text, Function1 onChange, Function0 onDismiss, int changed) {
        kind = 7;
        this.extra = draft;
        this.data = list;
        this.flag = enabled;
        this.key = text;
        this.callback = onChange;
        this.action = onDismiss;
        this.changed = changed;
    }

    /**
     * Kind 9: one entity plus three Function0 handlers in action, extra and callback for userRow.
     */
    public ComposeLambda(NamedEntity entity, boolean enabled, String text, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed) {
        kind = 9;
        this.data = entity;
        this.flag = enabled;
        this.key = text;
        this.action = firstAction;
        this.extra = secondAction;
        this.callback = thirdAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    List data = (List) this.data;
                    String key = (String) this.key;
                    Function0 action = (Function0) this.action;
                    Function1 callback = (Function1) this.callback;
                    Function0 extra = (Function0) this.extra;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Sets the lowest bit of the stored mask and normalises it with
                    // updateChangedFlags; every case repeats this before passing the result as the
                    // composable's changed argument.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DashboardDialogsKt.hotspotActiveClientsDialog(data, flag, key, action, callback, extra, composer, updateChangedFlags);
                    break;
                }
            case 1:
                {
                    List data = (List) this.data;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Function1 callback = (Function1) this.callback;
                    Function1 key = (Function1) this.key;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Argument order differs from the slot names: key holds the second Function1
                    // and is passed last.
                    DhcpSnifferKt.dhcpSnifferCard(data, flag, action, extra, callback, key, composer, updateChangedFlags);
                    break;
                }
            case 2:
                {
                    // The cast to BindingForm is what ties this case to its form type; a different
                    // form stored through the generic constructor fails here.
                    BindingForm key = (BindingForm) this.key;
                    List data = (List) this.data;
                    Function1 callback = (Function1) this.callback;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    HotspotScreenKt.bindingDialog(key, flag, data, callback, action, extra, composer, updateChangedFlags);
                    break;
                }
            case 3:
                {
                    String key = (String) this.key;
                    Function1 callback = (Function1) this.callback;
                    DurationUnit data = (DurationUnit) this.data;
                    Function1 action = (Function1) this.action;
                    Modifier extra = (Modifier) this.extra;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // flag is the fifth argument here, between the unit handler and the Modifier.
                    HotspotUserEditorDialogKt.durationField(key, callback, data, action, flag, extra, composer, updateChangedFlags);
                    break;
                }
            case 4:
                {
                    List data = (List) this.data;
                    Map extra = (Map) this.extra;
                    String key = (String) this.key;
                    Function1 callback = (Function1) this.callback;
                    Function0 action = (Function0) this.action;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // flag comes fourth here, after the Map and the selected key.
                    FendeViaScreenKt.interfacePickerSheet(data, extra, key, flag, callback, action, composer, updateChangedFlags);
                    break;
                }
            case 5:
                {
                    List data = (List) this.data;
                    String key = (String) this.key;
                    String extra = (String) this.extra;
                    Function0 action = (Function0) this.action;
                    Function2 callback = (Function2) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FendeViaScreenKt.interfaceSelectorCard(data, flag, key, extra, action, callback, composer, updateChangedFlags);
                    break;
                }
            case 6:
                {
                    String key = (String) this.key;
                    String data = (String) this.data;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Function0 callback = (Function0) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Both texts are read as Strings, with key passed before data and the three
                    // Function0 after the flag.
                    ActionDialogsKt.actionDialog(key, data, flag, action, extra, callback, composer, updateChangedFlags);
                    break;
                }
            case 7:
                {
                    UmProfileBindingDraft extra = (UmProfileBindingDraft) this.extra;
                    List data = (List) this.data;
                    String key = (String) this.key;
                    Function1 callback = (Function1) this.callback;
                    Function0 action = (Function0) this.action;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The draft is passed first even though it is stored in extra.
                    UserManagerConfigEditorDialogs.BindingEditor(extra, data, flag, key, callback, action, composer, updateChangedFlags);
                    break;
                }
            case 8:
                {
                    UserForm key = (UserForm) this.key;
                    List data = (List) this.data;
                    Function1 callback = (Function1) this.callback;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Same call shape as kind 2, but with this package's UserForm and
                    // UserEditorDialog.
                    UserManagerScreenKt.UserEditorDialog(key, flag, data, callback, action, extra, composer, updateChangedFlags);
                    break;
                }
            case 9:
                {
                    NamedEntity data = (NamedEntity) this.data;
                    String key = (String) this.key;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Function0 callback = (Function0) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    UserManagerScreenKt.userRow(data, flag, key, action, extra, callback, composer, updateChangedFlags);
                    break;
                }
            case 10:
                {
                    ImageVector data = (ImageVector) this.data;
                    String key = (String) this.key;
                    String extra = (String) this.extra;
                    String callback = (String) this.callback;
                    Function0 action = (Function0) this.action;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // flag is passed fifth, after the icon and three strings and before the click
                    // handler.
                    SettingsComponentsKt.settingRow(data, key, extra, callback, flag, action, composer, updateChangedFlags);
                    break;
                }
            case 11:
                {
                    app.ui.usermanager2.UserForm key = (app.ui.usermanager2.UserForm) this.key;
                    List data = (List) this.data;
                    Function1 callback = (Function1) this.callback;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Unlike kind 8, the list comes before flag in this call.
                    UserManagerComponents.userEditorDialog(key, data, flag, callback, action, extra, composer, updateChangedFlags);
                    break;
                }
            case 12:
                {
                    Script data = (Script) this.data;
                    // key must hold an ArrayList, not just any List, or this cast fails.
                    ArrayList key = (ArrayList) this.key;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Function0 callback = (Function0) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AutomationCenterScreenKt.ScriptItem(data, key, flag, action, extra, callback, composer, updateChangedFlags);
                    break;
                }
            case 13:
                {
                    Scheduler data = (Scheduler) this.data;
                    Script key = (Script) this.key;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Function0 callback = (Function0) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // A Scheduler in data and a Script in key, followed by three Function0
                    // handlers.
                    AutomationCenterScreenKt.SchedulerItem(data, key, flag, action, extra, callback, composer, updateChangedFlags);
                    break;
                }
            case 14:
                {
                    String key = (String) this.key;
                    List data = (List) this.data;
                    // action holds a String here, the first of the two texts from the kind 14
                    // constructor.
                    String action = (String) this.action;
                    String extra = (String) this.extra;
                    ImageVector callback = (ImageVector) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NetworkToolsKt.TerminalOutputCard(key, flag, data, action, extra, callback, composer, updateChangedFlags);
                    break;
                }
            case 15:
                {
                    // The String-first generic constructor yields this layout: text in key, icon
                    // in data, a String in extra and a Modifier in callback.
                    String key = (String) this.key;
                    ImageVector data = (ImageVector) this.data;
                    Function0 action = (Function0) this.action;
                    String extra = (String) this.extra;
                    Modifier callback = (Modifier) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NetworkToolsKt.CompactToolChip(key, data, flag, action, extra, callback, composer, updateChangedFlags);
                    break;
                }
            case 16:
                {
                    CardTemplate data = (CardTemplate) this.data;
                    String key = (String) this.key;
                    TemplateEditorViewModel extra = (TemplateEditorViewModel) this.extra;
                    Function0 action = (Function0) this.action;
                    Modifier callback = (Modifier) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AdvancedTemplateEditorScreenKt.PropertiesTabContent(data, key, extra, flag, action, callback, composer, updateChangedFlags);
                    break;
                }
            case 17:
                {
                    CustomNotificationRule data = (CustomNotificationRule) this.data;
                    Function1 callback = (Function1) this.callback;
                    Function1 key = (Function1) this.key;
                    Function0 action = (Function0) this.action;
                    Function0 extra = (Function0) this.extra;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // flag is passed after all four handlers here.
                    NotificationSettingsScreenKt.notificationRuleRow(data, callback, key, action, extra, flag, composer, updateChangedFlags);
                    break;
                }
            case 18:
                {
                    CustomerProfile key = (CustomerProfile) this.key;
                    Assignment extra = (Assignment) this.extra;
                    List data = (List) this.data;
                    Function0 action = (Function0) this.action;
                    SubmitAction callback = (SubmitAction) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The SubmitAction is passed last, after the flag and the dismiss handler.
                    CustomerManagementKt.deviceRenewDialog(key, extra, data, flag, action, callback, composer, updateChangedFlags);
                    break;
                }
            // Catches kind 19 and any kind value no case handles, so an unknown kind is treated as
            // the customer management screen, and its casts decide whether the call succeeds.
            default:
                {
                    NavController data = (NavController) this.data;
                    AppViewModelFactory action = (AppViewModelFactory) this.action;
                    PaddingValues extra = (PaddingValues) this.extra;
                    String key = (String) this.key;
                    String callback = (String) this.callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    CustomerManagementKt.CustomerManagementScreen(data, action, extra, key, flag, callback, composer, updateChangedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
