/*
 * Restart block shared by two composables. One instance stores the arguments of either an
 * AuthStatusDonutCard call or a PdfPageCard call, and invoke repeats that call with a new
 * Composer. The constructor used fixes kind, so target always holds the type that the matching
 * invoke branch casts it to.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.pdf.PdfRendererHandle;
import app.ui.pdf.PdfViewerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierWrapperLambda implements Function2 {

    // 0 restarts the donut card, 1 restarts the PDF page card.
    public final int kind;

    /**
     * The three ints are forwarded in this order as the composable's first three int arguments;
     * their meaning is set by whichever composable kind selects.
     */
    public final int first;

    public final int second;

    public final int third;

    // A Modifier for kind 0, a PdfRendererHandle for kind 1.
    public final Object target;

    public final int changed;

    public ModifierWrapperLambda(PdfRendererHandle page, int first, int second, int third, int changed) {
        this.kind = 1;
        this.target = page;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.target;
                    Composer composer = (Composer) obj;
                    // ORing 1 sets the force bit, so the restarted card runs instead of skipping.
                    // The second invoke argument is not read in either branch.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    HotspotHostsComponentsKt.AuthStatusDonutCard(this.first, this.second, this.third, modifier, composer, changedFlags);
                    break;
                }
            default:
                {
                    PdfRendererHandle page = (PdfRendererHandle) this.target;
                    Composer composer = (Composer) obj;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    PdfViewerComposables.PdfPageCard(page, this.first, this.second, this.third, composer, changedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Used for the donut card. It sets kind 0, so invoke passes the modifier as the fourth
     * argument of AuthStatusDonutCard.
     */
    public ModifierWrapperLambda(int first, int second, int third, Modifier modifier, int changed) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.target = modifier;
        this.changed = changed;
    }
}
