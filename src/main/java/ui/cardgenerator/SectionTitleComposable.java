/*
 * Composable lambda that shows a section number as text, padded 10 dp horizontally and 5 dp
 * vertically, in the onPrimaryContainer color with labelMedium style.
 */
package ui.cardgenerator;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class SectionTitleComposable implements Function2 {
    /**
     * Shown as plain decimal text via String.valueOf, so 3 appears as "3" and -1 as "-1".
     */
    public final int $number;

    public SectionTitleComposable(int i) {
        this.$number = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low pair of changed bits is 2 and the composer is skipping, nothing is emitted
        // and the earlier text stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2056954112, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.SectionTitle.<anonymous>.<anonymous> (TemplateGalleryScreen.kt:918)");
            }
            // Only the text, modifier, color and style are supplied; the remaining arguments are
            // passed as zero, null or false.
            TextKt.Text__4IGK_g(String.valueOf(this.$number), PaddingKt.padding_VpY3zN4(Modifier.Companion, 10f, 5f), ColorSchemeKt.getOnPrimaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium(), composer, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
