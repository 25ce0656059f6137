/*
 * Shows a small label for a gradient direction captured at construction, inside the shape
 * properties panel. Vertical and horizontal directions use localized strings, the two diagonals
 * use arrow characters, and any other value throws. The label is chosen inside its own replaceable
 * group and then drawn as Text in the labelSmall typography.
 */
package ui.cardgenerator;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.data.model.GradientDir;

import kotlin.jvm.functions.Function2;
import app.navigation.UiHelpers;
import kotlin.Unit;

public final class GradientDirLabel implements Function2 {
    public final GradientDir $direction;

    public GradientDirLabel(GradientDir gradientDir) {
        this.$direction = gradientDir;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object obj1) {
        Composer $composer = (Composer) changed;
        int intValue = ((Number) obj1).intValue();
        if ((intValue & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1200623688, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.ShapeProperties.<anonymous>.<anonymous>.<anonymous> (ElementPropertiesSheet.kt:473)");
            }
            // Wrapping the label choice in a replace group, with a separate group in each branch,
            // keeps the slot table aligned when the direction changes between recompositions.
            $composer.startReplaceGroup(914245174);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(914245174, 0, -1, "com.galnemex.mikrotik.ui.cardgenerator.gradientDirLabel (ElementPropertiesSheet.kt:812)");
            }
            String label = switch (this.$direction) {
                case VERTICAL -> UiHelpers.stringResourceAt($composer, -444314566, R.string.element_properties_sheet_48, $composer, 0);
                case HORIZONTAL -> UiHelpers.stringResourceAt($composer, -444311910, R.string.element_properties_sheet_49, $composer, 0);
                // The diagonal branches open and close an empty group, so every branch contributes
                // a group even though these read no resource.
                case DIAGONAL_TL_BR -> {
                    $composer.startReplaceGroup(-888673937);
                    $composer.endReplaceGroup();
                    // U+2198, the south-east arrow, marks the top-left to bottom-right diagonal;
                    // the next branch uses U+2199, the south-west arrow.
                    yield "\u2198";
                }
                case DIAGONAL_TR_BL -> {
                    $composer.startReplaceGroup(-888636240);
                    $composer.endReplaceGroup();
                    yield "\u2199";
                }
                // Any direction not listed ends in the exception returned by
                // UiHelpers.newProtoBuilder, thrown before Text is drawn.
                default -> throw UiHelpers.newProtoBuilder($composer, -444315614);
            };
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            $composer.endReplaceGroup();
            TextKt.Text__4IGK_g(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelSmall(), $composer, 0, 0, 65534);
            // Closes the outer trace section; the one for the label choice was closed before its
            // group ended.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
