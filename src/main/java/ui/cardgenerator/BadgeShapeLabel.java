/*
 * Shows a small text label that names a badge shape, run as a composable that takes a Composer and
 * a change bitmask. When the composer reports that it can skip, no work is done. Otherwise it
 * looks up a localized string for the stored shape inside a replace group and draws it in the
 * theme's small label style. Any shape outside the three handled cases throws an exception instead
 * of producing a label.
 */
package ui.cardgenerator;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.data.model.BadgeShape;

import app.navigation.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeShapeLabel implements Function2 {
    /**
     * Fixed at construction and read on every non-skipped run to pick the label text.
     */
    public final BadgeShape shape;

    public BadgeShapeLabel(BadgeShape shape) {
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = ((Number) p1).intValue();
        // Skips only when the lowest two bits of $changed equal 2 and the composer allows
        // skipping. For example, 6 gives 6&3=2 and 2^2=0, so it may skip; 1 gives 1^2=3, so the
        // body always runs.
        if ((($changed & 3) ^ 2) == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1408769483, $changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.BadgeProperties.<anonymous>.<anonymous>.<anonymous> (ElementPropertiesSheet.kt:638)");
            }
            // The replace group keeps the slots used by the string lookup apart from the rest. It
            // must be closed by endReplaceGroup before Text is called, or the slot table gets out
            // of step.
            $composer.startReplaceGroup(-1772005902);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1772005902, 0, -1, "com.galnemex.mikrotik.ui.cardgenerator.badgeShapeLabel (ElementPropertiesSheet.kt:805)");
            }
            String strStringResource;
            // Switching on the enum throws NullPointerException if shape is null, before any
            // string lookup happens.
            switch (this.shape) {
                case CIRCLE:
                    strStringResource = UiHelpers.stringResourceAt($composer, 1589418107, R.string.element_properties_sheet_45, $composer, 0);
                    break;
                case ROUNDED_RECT:
                    strStringResource = UiHelpers.stringResourceAt($composer, 1589420795, R.string.element_properties_sheet_43, $composer, 0);
                    break;
                case HEXAGON:
                    strStringResource = UiHelpers.stringResourceAt($composer, 1589423323, R.string.element_properties_sheet_47, $composer, 0);
                    break;
                // Reached by any BadgeShape value other than CIRCLE, ROUNDED_RECT and HEXAGON, so
                // a new shape needs its own case here or the label throws.
                default:
                    throw UiHelpers.newProtoBuilder($composer, 1589417125);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            $composer.endReplaceGroup();
            // Typography is read from MaterialTheme on every run, so the label follows theme
            // changes; only the text and the labelSmall style are supplied.
            TextKt.Text__4IGK_g(strStringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelSmall(), $composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
