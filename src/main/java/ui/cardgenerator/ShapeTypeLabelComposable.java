/*
 * Composable lambda that shows a small label naming the captured shape type. It resolves the
 * shape's string resource inside a replace group, then draws it with the theme's small label
 * typography; the usual skip check lets an unchanged call do nothing.
 */
package ui.cardgenerator;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.data.model.ShapeType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.navigation.UiHelpers;

public final class ShapeTypeLabelComposable implements Function2 {
    /**
     * Chooses which of the four labels is drawn; it is set once in the constructor.
     */
    public final ShapeType shapeType;

    public ShapeTypeLabelComposable(ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer2 = (Composer) p0;
        int changed = ((Number) p1).intValue();
        if ((changed & 3) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1677072436, changed, -1,
                        "com.galnemex.mikrotik.ui.cardgenerator.ShapeProperties.<anonymous>.<anonymous>.<anonymous> (ElementPropertiesSheet.kt:424)");
            }
            // The replace group opened here is closed by endReplaceGroup after the label lookup,
            // so the string resolution has its own group; the two calls must stay paired.
            $composer2.startReplaceGroup(1921426230);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1921426230, 0, -1,
                        "com.galnemex.mikrotik.ui.cardgenerator.shapeTypeLabel (ElementPropertiesSheet.kt:797)");
            }
            String t;
            // Each shape type reads a different string resource under its own group key, for
            // example CIRCLE resolves element_properties_sheet_45.
            switch (shapeType) {
                case RECT:
                    t = UiHelpers.stringResourceAt($composer2, 395248924, R.string.element_properties_sheet_43, $composer2, 0);
                    break;
                case ROUNDED_RECT:
                    t = UiHelpers.stringResourceAt($composer2, 395251580, R.string.element_properties_sheet_44, $composer2, 0);
                    break;
                case CIRCLE:
                    t = UiHelpers.stringResourceAt($composer2, 395254044, R.string.element_properties_sheet_45, $composer2, 0);
                    break;
                case OVAL:
                    t = UiHelpers.stringResourceAt($composer2, 395256444, R.string.element_properties_sheet_46, $composer2, 0);
                    break;
                default:
                    // Any shape type other than the four listed throws the exception built by
                    // UiHelpers, so a new enum constant needs its own case here.
                    throw UiHelpers.newProtoBuilder($composer2, 395248107);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            $composer2.endReplaceGroup();
            TextKt.Text__4IGK_g(t, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography($composer2, MaterialTheme.$stable).getLabelSmall(), $composer2, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
