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

public final class ForwardChevronLambda implements Function2 {
    /**
     * Stateless, so the single instance can be passed anywhere a two-argument composable block is
     * expected.
     */
    public static final ForwardChevronLambda INSTANCE = new ForwardChevronLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Flags whose low bits are 2 (for example 2 or 6), together with a skipping composer,
        // leave the earlier glyph untouched.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1076324408, intValue, -1, "com.galnemex.mikrotik.ui.pdf.ComposableSingletons$PdfViewerScreenKt.lambda-11.<anonymous> (PdfViewerScreen.kt:374)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The fixed-key group keeps the remembered block in the same slot across
            // recompositions.
            composer.startReplaceGroup(-482242045);
            Object objRememberedValue = composer.rememberedValue();
            // The block is built with argument 27 only when the slot is empty, that is, on the
            // first composition at this position; later passes reuse it.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new CardManagementStateLambda(27);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            TextKt.Text__4IGK_g("⟫", SemanticsModifierKt.clearAndSetSemantics(companion, (Function1) objRememberedValue), 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131028);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
