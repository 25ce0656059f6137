/*
 * Wraps one of two composable calls in a single Function2 so they can be replayed with stored
 * arguments. Variant 0 calls RogueDhcpScreenKt.BlockModeOption and variant 1 calls
 * FendeViaScreenKt.rateMetric. The constructor fixes the variant, and invoke casts the shared
 * Object fields back to the types that constructor stored.
 */
package app.ui.roguedhcp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.fendevia.FendeViaScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ContentRowContent implements Function2 {
    // 0: block mode option, 1: rate metric
    public final int variant;
    public final Object first;
    public final Object second;
    public final String label;
    public final String value;
    public final long number;
    public final Object extra;
    public final int changed;

    /**
     * Block-mode constructor: first and second are list items, number is passed through unchanged,
     * and extra is the Function1 callback.
     */
    public ContentRowContent(ListItemData first, ListItemData second, String str, String str2, long number, Function1 extra, int changed) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.label = str;
        this.value = str2;
        this.number = number;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Rate-metric constructor: first holds a third string, second the icon and extra the Modifier,
     * so the field names do not match their roles in this variant.
     */
    public ContentRowContent(String str, String str2, String str3, long number, ImageVector imageVector, Modifier modifier, int changed) {
        this.variant = 1;
        this.label = str;
        this.value = str2;
        this.first = str3;
        this.number = number;
        this.second = imageVector;
        this.extra = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The stored changed flags get bit 0 set (changed | 1) before updateChangedFlags
                // adjusts them for the replayed call.
                RogueDhcpScreenKt.BlockModeOption((ListItemData) this.first, (ListItemData) this.second, this.label, this.value, this.number, (Function1) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here, and only the second constructor sets a nonzero
            // variant, so these casts match what it stored.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                FendeViaScreenKt.rateMetric(this.label, this.value, (String) this.first, this.number, (ImageVector) this.second, (Modifier) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
