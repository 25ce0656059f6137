/*
 * Draws the trailing arrow icon of an exposed dropdown menu, showing it open or closed from the
 * shared expanded state. The icon is anchored to the dropdown scope as a secondary editable menu
 * anchor.
 */
package app.ui.customers;

import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.MenuAnchorType;
import app.compose.lowered.MenuAnchorTypeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Class DeviceTypeTrailingIcon represents composable function 'TrailingIcon'
 */
public final class DeviceTypeTrailingIcon implements Function2 {
    public final ExposedDropdownMenuBoxScope scope$delegate;
    public final boolean enabled;
    /**
     * Read during composition, so a change to this state recomposes the icon. Its value must be a
     * non-null Boolean for the cast in invoke to succeed.
     */
    public final MutableState expanded;

    public DeviceTypeTrailingIcon(final ExposedDropdownMenuBoxScope scope, final boolean enabled, final MutableState expanded) {
        this.scope$delegate = scope;
        this.enabled = enabled;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(final Object modifier, final Object content) {
        Composer unsafeComposer = (Composer) modifier;
        int unsafeDispatchReceiver = ((Number) content).intValue();
        // Compose passes the composer and an int of changed flags. When the low two bits equal 2
        // and the composer is skipping, nothing has changed, so the previous output is kept.
        if ((unsafeDispatchReceiver & 3) == 2 && unsafeComposer.getSkipping() == true) {
            unsafeComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-399818484, unsafeDispatchReceiver, -1,
                        "com.galnemex.mikrotik.ui.customers.DeviceTypeInput.<anonymous>.<anonymous> (DeviceCustomerDialog.kt:202)");
            }
            // The anchor modifier starts from a blank Modifier and receives the enabled flag, so
            // the anchor follows the field's enabled state.
            ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(
                    (Boolean) this.expanded.getValue(),
                    MenuAnchorTypeKt.menuAnchor_fsE2BvY(this.scope$delegate, Modifier.Companion, MenuAnchorTypeKt.getSecondaryEditable_Mg6Rgbw(), this.enabled),
                    unsafeComposer,
                    ExposedDropdownMenuDefaults.$stable << 6,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
