/*
 * Renders one line of text about a VLAN interface inside a composable, chosen by variant. Variant
 * 0 shows an Arabic sentence saying the recorded upload and download totals for the named
 * interface will be reset on the router. Any other variant shows an Arabic "local note:" prefix
 * followed by the name. Both branches skip work when Compose reports nothing to redraw, and trace
 * only while tracing is active.
 */
package vlan.ui;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.helpers.ComposeHelpers;
import app.network2.VlanInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VlanItemLabel implements Function2 {
    public final int variant;
    /**
     * Only its name is read, and a null name is rendered as an empty string in both variants.
     */
    public final VlanInterface va;

    public VlanItemLabel(VlanInterface vlanInterface, int i) {
        this.variant = i;
        this.va = vlanInterface;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int changed;
        switch (variant) {
            case 0:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-125453395, changed, -1, "com.galnemex.mikrotik.ui.vlan.VlanListItem.<anonymous> (VlanScreen.kt:699)");
                    }
                    String str = this.va.getName();
                    // The fallback keeps the middle argument a string, so concatThreeStrings never
                    // gets null for the name.
                    if (str == null) {
                        str = "";
                    }
                    TextKt.Text__4IGK_g(ComposeHelpers.concatThreeStrings("سيُصفّر إجمالي الرفع والتنزيل المسجل لواجهة ", str, " على الراوتر."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-234708407, changed, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous>.<anonymous> (VlanScreen.kt:371)");
                    }
                    String str2 = this.va.getName();
                    // The same fallback is done inline, which matters because String.concat throws
                    // NullPointerException on a null argument.
                    TextKt.Text__4IGK_g("ملاحظة محلية: ".concat(str2 != null ? str2 : ""), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
