/*
 * Stores every argument of ElementPropertiesSheetKt.ShadowControls so Compose can call it again
 * when that call's scope must recompose. invoke replays the saved values with the change flags
 * rebuilt.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeUpdater2 implements Function2 {
    public final boolean showBorder;

    public final int columns;

    public final float topMargin;

    public final float bottomMargin;

    public final float sidePadding;

    public final Function1 leadingSlot;

    public final Function1 centerSlot;

    public final Function1 trailingSlot;

    public final Function1 footerSlot;

    public final Function1 extraSlot;

    public final boolean compact;

    /**
     * Bitmasks handed back to ShadowControls on each replay; the constructor takes changedFlags
     * before changedFlags2, the reverse of the field order.
     */
    public final int changedFlags2;

    public final int defaultFlags;

    public final int changedFlags;

    public RecomposeUpdater2(boolean showBorder, int columns, float topMargin, float bottomMargin, float sidePadding, Function1 leadingSlot, Function1 centerSlot, Function1 trailingSlot, Function1 footerSlot, Function1 extraSlot, boolean compact, int changedFlags, int changedFlags2, int defaultFlags) {
        this.showBorder = showBorder;
        this.columns = columns;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.sidePadding = sidePadding;
        this.leadingSlot = leadingSlot;
        this.centerSlot = centerSlot;
        this.trailingSlot = trailingSlot;
        this.footerSlot = footerSlot;
        this.extraSlot = extraSlot;
        this.compact = compact;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The flags argument is only cast and null-checked, so a null value throws before
        // ShadowControls runs.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Setting the lowest bit before updateChangedFlags asks Compose to run ShadowControls in
        // full rather than skip it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The second mask is updated without that bit.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        ElementPropertiesSheetKt.ShadowControls(showBorder, columns, topMargin, bottomMargin, sidePadding, leadingSlot, centerSlot, trailingSlot, footerSlot, extraSlot, compact, composer, updateChangedFlags, updateChangedFlags1, defaultFlags);
        return Unit.INSTANCE;
    }
}
