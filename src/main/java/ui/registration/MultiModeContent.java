/*
 * Restart lambda shared by four unrelated composables. Each constructor overload stores its
 * arguments into the same untyped fields and fixes kind. invoke casts the fields back and calls
 * phoneFieldWithCountryCode, accessPointField, profileFilterBar or deviceChoice with the Composer
 * it receives. The changed flags get their lowest bit set and pass through updateChangedFlags,
 * while defaultFlags is forwarded unchanged.
 */
package ui.registration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.common.ProfileFilterBarKt;
import app.ui.customers.DeviceCustomerDialogKt;
import ui.accesspoints.AccessPointComposables;

public final class MultiModeContent implements Function2 {
    public final int kind;
    /**
     * action, items, hint and content hold different types per kind, so the constructor that
     * filled them sets their meaning. invoke's casts succeed only because each kind always comes
     * from its own constructor. Each overload's parameter order also matches the callee's argument
     * order, so a new parameter must go in the same position in both.
     */
    public final Object action;
    public final Object items;
    public final Object hint;
    public final Object content;
    public final boolean enabled;
    public final boolean readOnly;
    public final int changedFlags;
    public final int defaultFlags;
    public final String text;

    /**
     * Kind 0: items holds a Country, content a Function1, action a Function0 and hint a String.
     */
    public MultiModeContent(String text, Function1 content, Country items, Function0 action, boolean enabled, boolean readOnly, String hint, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.text = text;
        this.content = content;
        this.items = items;
        this.action = action;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.hint = hint;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 1: hint, content and items are all Strings and action is a Function0, forwarded as
     * label, value, detail and onAction.
     */
    public MultiModeContent(String text, String hint, String content, boolean enabled, String items, boolean readOnly, Function0 action, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.text = text;
        this.hint = hint;
        this.content = content;
        this.enabled = enabled;
        this.items = items;
        this.readOnly = readOnly;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 3, handled by the default branch: items is a List, content and action are both
     * Function1, and hint is a String.
     */
    public MultiModeContent(String text, String hint, List items, Function1 content, boolean enabled, boolean readOnly, Function1 action, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.text = text;
        this.hint = hint;
        this.items = items;
        this.content = content;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 2 comes from this last overload even though kind 3's is declared earlier. Here hint
     * holds the selected Collection and action holds a Modifier rather than a callback.
     */
    public MultiModeContent(Collection hint, List items, String text, Function1 content, Modifier action, boolean enabled, boolean readOnly, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.hint = hint;
        this.items = items;
        this.text = text;
        this.content = content;
        this.action = action;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0, 1 or 2 falls to default and is treated as deviceChoice; only the
        // kind-3 constructor produces such a value.
        switch (this.kind) {
            case 0: {
                Function1 onValueChange = (Function1) this.content;
                Country country = (Country) this.items;
                Function0 onClick = (Function0) this.action;
                String hintText = (String) this.hint;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only null-checked. The flags passed on are recomputed
                // from the stored changedFlags on each call, so repeated restarts send the same
                // value.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RegistrationScreenKt.phoneFieldWithCountryCode(this.text, onValueChange, country, onClick, this.enabled, this.readOnly, hintText, composer, updateChangedFlags, this.defaultFlags);
                break;
            }
            case 1: {
                String label = (String) this.hint;
                String value = (String) this.content;
                String detail = (String) this.items;
                Function0 onAction = (Function0) this.action;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AccessPointComposables.accessPointField(this.text, label, value, this.enabled, detail, this.readOnly, onAction, composer, updateChangedFlags, this.defaultFlags);
                break;
            }
            case 2: {
                Collection selected = (Collection) this.hint;
                List options = (List) this.items;
                Function1 onSelect = (Function1) this.content;
                Modifier modifier = (Modifier) this.action;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileFilterBarKt.profileFilterBar(selected, options, this.text, onSelect, modifier, this.enabled, this.readOnly, composer, updateChangedFlags, this.defaultFlags);
                break;
            }
            default: {
                String label = (String) this.hint;
                List options = (List) this.items;
                Function1 onSelect = (Function1) this.content;
                Function1 onAction = (Function1) this.action;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DeviceCustomerDialogKt.deviceChoice(this.text, label, options, onSelect, this.enabled, this.readOnly, onAction, composer, updateChangedFlags, this.defaultFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
