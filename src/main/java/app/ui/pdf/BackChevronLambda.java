package app.ui.pdf;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.cardmanagement.CardManagementStateLambda;
import kotlin.Unit;

public final class BackChevronLambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every call site.
     */
    public static final BackChevronLambda INSTANCE = new BackChevronLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when the low two flag bits equal 2 and the composer allows skipping,
        // keeping the glyph from the last pass.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are each guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(980693729, intValue, -1, "com.galnemex.mikrotik.ui.pdf.ComposableSingletons$PdfViewerScreenKt.lambda-8.<anonymous> (PdfViewerScreen.kt:347)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The fixed-key replace group keeps the remembered block in a stable slot across
            // recompositions.
            composer.startReplaceGroup(-581542185);
            Object objRememberedValue = composer.rememberedValue();
            // The slot is empty only on the first composition at this position; later passes reuse
            // the stored block instead of allocating a new one.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new CardManagementStateLambda(28);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            TextKt.Text__4IGK_g("⟪", SemanticsModifierKt.clearAndSetSemantics(companion, (Function1) objRememberedValue), 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131028);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
