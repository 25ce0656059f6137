/*
 * Renders the text of one router usage option, looked up from that option's label resource. The
 * text is bold when the option equals the currently selected one. All instances built with the
 * same selection state read it, so a change of selection redraws each of their labels.
 */
package app.login;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.galnemex.mikrotik.data.model.RouterUsageType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Label of a router usage option, bold when it is the selected one.
 */
public final class RouterUsageLabelContent implements Function2 {

    public final RouterUsageType usageType;
    /**
     * Read here but never written; whoever owns this state changes the selection.
     */
    public final MutableState<RouterUsageType> selectedUsage;

    public RouterUsageLabelContent(RouterUsageType usageType, MutableState<RouterUsageType> selectedUsage) {
        this.usageType = usageType;
        this.selectedUsage = selectedUsage;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        RouterUsageType usageType = this.usageType;
        MutableState<RouterUsageType> selectedUsage = this.selectedUsage;
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1310277134, changed, -1, "com.galnemex.mikrotik.ui.login.RouterEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:2314)");
            }
            // The comparison uses ==, so the label is bold only when the selected value is the
            // same object as usageType. Example: with options A and B and selection B, B's label
            // is bold and A's is normal; after A is selected, they swap.
            TextKt.Text__4IGK_g(
                StringResources_androidKt.stringResource(usageType.getLabelRes(), composer, 0),
                null,
                0L,
                0L,
                null,
                usageType == selectedUsage.getValue() ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131038
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
