/*
 * Lets one Function2 class stand for three different restartable composable calls. It stores four
 * untyped arguments plus the caller's changed bitmask. When invoked with a Composer and an
 * Integer, it casts the stored arguments to the types the chosen composable needs and renders that
 * composable with the given Composer. The variant fixes which composable runs: 0 for the scan
 * report dialog, 1 for the duplicate-name conflict dialog, and any other value for the status
 * badge.
 */
package ui.networktree;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.accesspoints.ReportFormatter;
import ui.cardgenerator.DuplicateConflict;
import ui.cardgenerator.TemplateGalleryScreenKt;
import app.ui.common.AppStatusBadgeKt;
import app.ui.common.BadgeShape2;
import app.ui.common.DashboardIntent;
import app.topology2.HierarchyScanReport;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher implements Function2 {
    public final int variant;
    /**
     * Change bitmask captured from the caller. On each invoke, bit 0 is set first, then the value
     * goes through updateChangedFlags and is passed on; for example, a stored 6 becomes 7 before
     * conversion.
     */
    public final int changed;
    /**
     * The four argument slots are untyped so the same fields serve every variant. Their required
     * types depend on the variant, and a mismatch fails with ClassCastException only when invoke
     * runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ComposeDispatcher(Object first, Object second, Object third, Object fourth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Object first = this.first;
                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The casts follow ReportDialog's parameter order: the report first, then three
                // Function0 callbacks.
                ReportFormatter.ReportDialog((HierarchyScanReport) first, (Function0) second, (Function0) third, (Function0) fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Object first = this.first;
                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same slot layout as case 0, except that the first slot must hold a
                // DuplicateConflict.
                TemplateGalleryScreenKt.DuplicateNameConflictDialog((DuplicateConflict) first, (Function0) second, (Function0) third, (Function0) fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Object first = this.first;
                Object second = this.second;
                Object third = this.third;
                Object fourth = this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the slots must hold a String, a DashboardIntent, a Modifier and a
                // BadgeShape2, in that order, so code building this variant has to store them that
                // way.
                AppStatusBadgeKt.AppStatusBadge((String) first, (DashboardIntent) second, (Modifier) third, (BadgeShape2) fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
