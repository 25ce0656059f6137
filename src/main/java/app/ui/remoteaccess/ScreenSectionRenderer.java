/*
 * Re-invokes one of six composables that each take a color and a text, chosen by the captured
 * variant, when its group is composed again. Two constructors take the same values in different
 * argument order and fill the same fields. invoke passes the stored color, the text and refreshed
 * changed flags to the chosen composable, then returns Unit.
 */
package app.ui.remoteaccess;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.files.FilesComponents;

import ui.hotspot.HotspotHostsComponents;

import app.fendevia.FendeViaScreenKt;

import app.ui.bridge.BridgeHostsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenSectionRenderer implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int variant;
    public final long color;
    public final String text;
    /**
     * Flags from the original call; invoke sets bit 0 before updateChangedFlags, so for example 2
     * becomes 3.
     */
    public final int changed;

    public ScreenSectionRenderer(long color, String text, int changed, int variant) {
        this.variant = variant;
        this.color = color;
        this.text = text;
        this.changed = changed;
    }

    /**
     * Fills the same fields as the first constructor; only the order of text and color differs.
     */
    public ScreenSectionRenderer(String text, long color, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The second argument is cast to Integer rather than Number, so any other boxed numeric
        // type throws ClassCastException; its value is then discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Variant 0 draws this screen's StatusPill. Variants 1 and 2 call the legendRow of the
        // files and hotspot components, and 3 and 4 call legendDot and sourcePill. Every other
        // value calls the bridge hosts LegendRow.
        switch (variant) {
            case 0:
                RemoteAccessHubScreenKt.StatusPill(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, composer, this.text);
                break;
            case 1:
                FilesComponents.legendRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, composer, this.text);
                break;
            case 2:
                HotspotHostsComponents.legendRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, composer, this.text);
                break;
            case 3:
                FendeViaScreenKt.legendDot(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, composer, this.text);
                break;
            case 4:
                FendeViaScreenKt.sourcePill(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, composer, this.text);
                break;
            default:
                BridgeHostsScreenKt.LegendRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, composer, this.text);
                break;
        }
        return Unit.INSTANCE;
    }
}
