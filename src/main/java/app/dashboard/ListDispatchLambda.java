/*
 * Repeats one of two composable calls with the arguments it captured. Kind 0 draws toolbar buttons
 * from a list with an enabled flag, and kind 1 draws the enable card with its toggle callback.
 * Each call passes the stored flags with bit 0 set.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.roguedhcp.RogueDhcpScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListDispatchLambda implements Function2 {
    public final Object content;
    public final boolean enabled;
    public final int kind;
    public final int flags;

    /**
     * Kind 0 form: content holds the list of toolbar entries.
     */
    public ListDispatchLambda(int i10, List list, boolean z) {
        this.kind = 0;
        this.content = list;
        this.enabled = z;
        this.flags = i10;
    }

    /**
     * Kind 1 form: content holds the callback handed to EnableCard.
     */
    public ListDispatchLambda(int i10, boolean z, Function1 valueCallback) {
        this.kind = 1;
        this.enabled = z;
        this.content = valueCallback;
        this.flags = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        int i10 = this.kind;
        // The Integer argument is unboxed and then ignored. The flags captured at construction are
        // used instead.
        Composer composer = (Composer) p02;
        ((Integer) p12).intValue();
        switch (i10) {
            case 0:
                // OR-ing 1 sets the lowest change bit before updateChangedFlags, which Compose
                // reads as forcing the call to run rather than skip.
                ToolbarControls.toolbarButtons((List) this.content, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                RogueDhcpScreenKt.EnableCard(this.enabled, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
