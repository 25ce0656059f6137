/*
 * Body of the recovery panel's refresh icon. It draws a fixed 18 dp refresh icon with no content
 * description and emits trace events only while tracing is active.
 */
package ui.cardgenerator;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecoveryIconLambda implements Function2 {

    /**
     * One shared instance, because the body captures no state.
     */
    public static final RecoveryIconLambda INSTANCE;

    static {
        INSTANCE = new RecoveryIconLambda();
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int changed = ((Number) o2).intValue();
        // When the low two bits of the changed mask equal 2 and the composer reports it may skip,
        // the body jumps to its group end and keeps the earlier output. Otherwise it runs the
        // body.
        if ((changed & 0x3) == 2 && ((Composer) o).getSkipping()) {
            ((Composer) o).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key is the same value used in CardRecoveryComposables for this lambda.
                ComposerKt.traceEventStart(284632081, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$CardBatchRecoveryPanelKt.lambda-1.<anonymous> (CardBatchRecoveryPanel.kt:35)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, (Composer) o, 0x1B0, 0x8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
