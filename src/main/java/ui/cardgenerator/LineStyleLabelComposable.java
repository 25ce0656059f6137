/*
 * Shows a small text label that names a line style. It maps the LineStyle held at construction to
 * a localized string and draws it in the theme's labelSmall typography.
 */
package ui.cardgenerator;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.navigation.UiHelpers;
import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.data.model.LineStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LineStyleLabelComposable implements Function2 {
    /**
     * Only SOLID, DASHED and DOTTED have labels; any other value makes invoke throw.
     */
    public final LineStyle style;

    public LineStyleLabelComposable(LineStyle style) {
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1937050498, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.LineProperties.<anonymous>.<anonymous>.<anonymous> (ElementPropertiesSheet.kt:774)");
            }
            // The replace group and the nested trace share key 536613750, and both close before
            // Text is drawn, so the label lookup forms its own group inside this body.
            composer.startReplaceGroup(536613750);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(536613750, 0, -1, "com.galnemex.mikrotik.ui.cardgenerator.lineStyleLabel (ElementPropertiesSheet.kt:834)");
            }
            String text;
            // Example: DASHED selects element_properties_sheet_54; each branch passes its own
            // group key to UiHelpers.stringResourceAt.
            switch (style) {
                case SOLID:
                    text = UiHelpers.stringResourceAt(composer, 1075257978, R.string.element_properties_sheet_53, composer, 0);
                    break;
                case DASHED:
                    text = UiHelpers.stringResourceAt(composer, 1075260442, R.string.element_properties_sheet_54, composer, 0);
                    break;
                case DOTTED:
                    text = UiHelpers.stringResourceAt(composer, 1075262906, R.string.element_properties_sheet_55, composer, 0);
                    break;
                default:
                    // Throws whatever UiHelpers.newProtoBuilder returns instead of drawing a
                    // label.
                    throw UiHelpers.newProtoBuilder(composer, 1075257049);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // Only the text and the labelSmall style are given; the other Text arguments are
            // passed as empty values.
            TextKt.Text__4IGK_g(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(), composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
