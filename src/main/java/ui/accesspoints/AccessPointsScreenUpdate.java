/*
 * Re-runs the device detail sheet with arguments captured at construction, as a function of a
 * Composer and an int. The constructor stores the device, the ssid, username and password strings,
 * five boolean flags, the form state, eight callbacks and two flag words. invoke hands them all,
 * with the composer, to AccessPointComposables.deviceDetailSheet. All fields are final, so
 * repeated calls redraw with the same values.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.model.AccessPointDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccessPointsScreenUpdate implements Function2 {
    public final int changed;
    public final int changed1;
    public final AccessPointDevice device;
    public final UrlScheme formState;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final boolean isSecure;
    public final boolean isSelected;
    public final boolean isVisible;
    public final Function0 onClose;
    public final Function0 onConfirm;
    public final Function0 onDelete;
    public final Function0 onDismiss;
    public final Function0 onEdit;
    public final Function0 onSelect;
    public final Function1 onSubmit;
    public final Function0 onSync;
    public final String password;
    public final String ssid;
    public final String username;

    /**
     * Callers must pass the seven Function0 callbacks in the order onDismiss, onSync, onDelete,
     * onEdit, onSelect, onClose, onConfirm. This differs from the order the fields are declared
     * in, and swapping two same-typed arguments still compiles.
     */
    public AccessPointsScreenUpdate(AccessPointDevice device, String ssid, boolean isSecure, boolean isEnabled, boolean isLoading, boolean isVisible, boolean isSelected, String username, String password, UrlScheme formState, Function1 onSubmit, Function0 onDismiss, Function0 onSync, Function0 onDelete, Function0 onEdit, Function0 onSelect, Function0 onClose, Function0 onConfirm, int changed, int changed1) {
        this.device = device;
        this.ssid = ssid;
        this.isSecure = isSecure;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.isVisible = isVisible;
        this.isSelected = isSelected;
        this.username = username;
        this.password = password;
        this.formState = formState;
        this.onSubmit = onSubmit;
        this.onDismiss = onDismiss;
        this.onSync = onSync;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit set before updateChangedFlags. changed1 is
        // converted as is, and the int in obj2 is not consulted.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        AccessPointComposables.deviceDetailSheet(this.device, this.ssid, this.isSecure, this.isEnabled, this.isLoading, this.isVisible, this.isSelected, this.username, this.password, this.formState, this.onSubmit, this.onDismiss, this.onSync, this.onDelete, this.onEdit, this.onSelect, this.onClose, this.onConfirm, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
