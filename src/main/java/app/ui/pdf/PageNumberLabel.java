package app.ui.pdf;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.common.SharedUiComponents;

import vlan.ui.FieldUpdateLambda;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class PageNumberLabel implements Function2 {
    public final int page;
    public final int pageCount;
    /**
     * Text exposed to accessibility in place of the visible numbers.
     */
    public final String contentDescription;

    public PageNumberLabel(int page, int pageCount, String contentDescription) {
        this.page = page;
        this.pageCount = pageCount;
        this.contentDescription = contentDescription;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(65018304, intValue, -1, "com.galnemex.mikrotik.ui.pdf.PageNavigationBar.<anonymous>.<anonymous>.<anonymous> (PdfViewerScreen.kt:329)");
            }
            // This is plain concatenation with no bounds check, so page 0 of 0 shows "0 / 0" as
            // is.
            final String pageText = this.page + " / " + this.pageCount;
            Modifier modifierPadding_VpY3zN4 = PaddingKt.padding_VpY3zN4(Modifier.Companion, 16f, 6f);
            composer.startReplaceGroup(1714260110);
            final String description = this.contentDescription;
            // changed compares the description with the one stored on the last pass and records
            // the new one, so it must run on every pass, before the slot is read.
            boolean zChanged = composer.changed(description);
            Object objRememberedValue = composer.rememberedValue();
            // The block is rebuilt when the description differs, or when the slot is empty on
            // first composition; otherwise the stored block is reused, keeping the semantics tied
            // to the current description.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new FieldUpdateLambda(description, 18);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 valueCallback = (Function1) objRememberedValue;
            composer.endReplaceGroup();
            // clearAndSetSemantics wraps the padded modifier, so the 16 by 6 dp padding and the
            // replaced semantics apply to the same node.
            SharedUiComponents.ltrText(pageText, SemanticsModifierKt.clearAndSetSemantics(modifierPadding_VpY3zN4, valueCallback), MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelLarge(), ColorSchemeKt.getOnPrimaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), FontWeight.Companion.getBold(), null, 0, 0, null, composer, 24576, 480);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
