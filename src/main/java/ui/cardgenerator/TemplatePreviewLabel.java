/*
 * Shows a card template's category as a small padded label, run as a composable with a Composer
 * and a change mask. On each run that is not skipped, it reads the stored template's category,
 * maps it inside a replace group to one of five localized strings, and draws the result in the
 * onPrimaryContainer color and labelSmall style. A category outside the five handled values throws
 * an exception instead of showing a label.
 */
package ui.cardgenerator;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.data.model.CardTemplate;
import com.galnemex.mikrotik.data.model.TemplateCategory;

import app.navigation.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class TemplatePreviewLabel implements Function2 {
    /**
     * Set at construction and queried through getCategory on every run, so the label shows the
     * category the template reports when it is composed.
     */
    public final CardTemplate template;

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = ((Number) p1).intValue();
        // Skips when the low two bits of $changed equal 2 and the composer allows it, leaving the
        // last label in place.
        if ((($changed & 3) ^ 2) == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1967186475, $changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.TemplatePreviewCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TemplatePreviewCard.kt:159)");
            }
            // The category is read before the group opens; if it is null, the switch below throws
            // NullPointerException.
            TemplateCategory templateCategory = this.template.getCategory();
            // The group keeps the slots used by the string lookup apart and must be closed with
            // endReplaceGroup before Text is called.
            $composer.startReplaceGroup(-1758013688);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1758013688, 0, -1, "com.galnemex.mikrotik.ui.cardgenerator.categoryLabel (TemplatePreviewCard.kt:201)");
            }
            String str;
            switch (templateCategory) {
                case CLASSIC:
                    str = UiHelpers.stringResourceAt($composer, -1308931341, R.string.template_gallery_11, $composer, 0);
                    break;
                case MODERN:
                    str = UiHelpers.stringResourceAt($composer, -1308928909, R.string.template_gallery_12, $composer, 0);
                    break;
                case MINIMAL:
                    str = UiHelpers.stringResourceAt($composer, -1308926445, R.string.template_gallery_13, $composer, 0);
                    break;
                case PREMIUM:
                    str = UiHelpers.stringResourceAt($composer, -1308923981, R.string.template_gallery_14, $composer, 0);
                    break;
                case DARK:
                    // DARK shares its text with the dark theme setting, so changing that settings
                    // string also changes this label.
                    str = UiHelpers.stringResourceAt($composer, -1308921613, R.string.settings_theme_dark, $composer, 0);
                    break;
                default:
                    // Reached by any category other than the five listed, so a new category needs
                    // its own case here.
                    throw UiHelpers.newProtoBuilder($composer, -1308932430);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            $composer.endReplaceGroup();
            // Pads 8 dp on the left and right and 2 dp above and below; color and style come from
            // MaterialTheme on every run.
            TextKt.Text__4IGK_g(str, PaddingKt.padding_VpY3zN4(Modifier.Companion, 8f, 2f), ColorSchemeKt.getOnPrimaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelSmall(), $composer, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public TemplatePreviewLabel(CardTemplate cardTemplate) {
        this.template = cardTemplate;
    }
}
