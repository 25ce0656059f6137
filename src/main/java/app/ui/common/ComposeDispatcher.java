package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.ui.customers.CustomerManagementKt;
import app.ui.queue.QueueComposablesKt;
import ui.accesspoints.ListUtils;
import kotlin.Unit;

public final class ComposeDispatcher implements Function2 {
    public final int variant;
    public final boolean value;
    public final int changed;

    /**
     * changed holds the flags from the original call; value is the boolean handed back on every
     * restart.
     */
    public ComposeDispatcher(int changed, int variant, boolean value) {
        this.variant = variant;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        final boolean value = this.value;
        final int changed = this.changed;
        // variant selects which composable is recomposed with the stored argument
        switch (i) {
            case 0:
                // Bit 0 is set before the flags are re-derived, so the call runs as a forced
                // recomposition; each branch repeats this step.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ListUtils.ListContent(value, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CustomerManagementKt.EmptyList(value, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1, for example 2 or 7, ends up in QueueContent.
            default:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                QueueComposablesKt.QueueContent(value, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
