/*
 * Supplies three composable bodies behind one Function2 class, chosen by $id. Id 0 draws a filled
 * button in the theme's error color that calls the view model's confirmBulkDeleteQueues. Id 1
 * draws a text button that calls cancelBulkDeleteQueues. Any other id draws an extended floating
 * action button that opens the add sheet through a debounced click. Each branch reads the Composer
 * and change flags from its two arguments, returns early when it may skip, and wraps its work in
 * optional trace events. Each branch also keeps its click handler in the composition's remembered
 * slot and takes its label from a shared lambda in QueueComposables.
 */
package app.ui.queue;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.FloatingActionButtonElevation;
import app.compose.lowered.FloatingActionButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

import app.ui.common.SharedUiComponents;
import app.ui.customers.ReceiverActionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;
import kotlin.jvm.functions.Function3;

/**
 * The runtime calls invoke with a Composer and a boxed change-flag int. $id is final, so one
 * instance always renders the same control.
 */
public final class QueueActionButtons implements Function2 {

    /**
     * Selects the branch in invoke: 0 is the confirm button, 1 is the cancel button, and any other
     * value is the add button.
     */
    public final int $id;
    /**
     * The view model that the cached click handlers are bound to. When a different instance
     * arrives here, the cached handler is rebuilt.
     */
    public final QueueViewModel viewModel;

    public QueueActionButtons(QueueViewModel viewModel, int $id) {
        this.$id = $id;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch ($id) {
            case 0: {
                Composer c = (Composer) p1;
                int flags = ((Number) p2).intValue();
                // Low two bits equal to 2 mean no argument changed. Together with a composer that
                // allows skipping, the body is skipped and the previous output is kept.
                if ((flags & 0x3) == 0x2 && c.getSkipping()) {
                    c.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Tracing runs only while a trace is in progress. This start is paired with the
                // traceEventEnd check before the branch returns.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1698590238, flags, -1,
                            "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous> (QueueScreen.kt:278)");
                }
                // The replace group brackets the remember logic, so the slot read by
                // rememberedValue belongs to this call site and not to a sibling branch.
                c.startReplaceGroup(-615238243);
                QueueViewModel vm = viewModel;
                // changedInstance compares the view model by identity. The handler is rebuilt when
                // the identity differs, or on first composition when the slot still holds the
                // empty marker.
                boolean invalid = c.changedInstance(vm);
                Object cached = c.rememberedValue();
                if (invalid || cached == Composer.Companion.getEmpty()) {
                    // A bound reference to confirmBulkDeleteQueues on vm. Storing it means later
                    // recompositions hand Button the same object instead of a new one.
                    cached = new ReceiverActionReference(0, vm,
                            QueueViewModel.class, "confirmBulkDeleteQueues", "confirmBulkDeleteQueues()V", 0, 6);
                    c.updateRememberedValue(cached);
                }
                // The cached reference is read as a KFunction here and then used as the Function0
                // click callback that Button takes.
                KFunction onClick = (KFunction) cached;
                c.endReplaceGroup();

                Function0 onClick2 = (Function0) onClick;
                Modifier mod = null;
                boolean enabled = false;
                Shape shape = null;
                // Only the container color is chosen, from the scheme's error color. The zero
                // color arguments are left for buttonColors to fill with its defaults.
                ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(
                        ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(c, MaterialTheme.$stable)),
                        0L, 0L, 0L, c,
                        ButtonDefaults.$stable << 12, 14);
                androidx.compose.foundation.BorderStroke border = null;
                androidx.compose.foundation.layout.PaddingValues padding = null;
                androidx.compose.foundation.interaction.MutableInteractionSource interaction = null;
                // Null arguments leave shape, border, padding and interaction source at Button's
                // defaults. The label is queueLambda11.
                ButtonKt.Button(onClick2, mod, enabled, shape, colors, null, border, padding, interaction,
                        (Function3) QueueComposables.queueLambda11,
                        c, 0x30000000, 0x1EE);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Same structure as case 0, but with its own replace-group key, so the cancel handler
            // never shares a remembered slot with the confirm handler.
            case 1: {
                Composer c = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 0x3) == 0x2 && c.getSkipping()) {
                    c.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2043418400, flags, -1,
                            "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous> (QueueScreen.kt:283)");
                }
                c.startReplaceGroup(-615228932);
                QueueViewModel vm = viewModel;
                boolean invalid = c.changedInstance(vm);
                Object cached = c.rememberedValue();
                // Rebuilt only when the view model identity changes or the slot is still empty,
                // exactly as in case 0.
                if (invalid || cached == Composer.Companion.getEmpty()) {
                    cached = new ReceiverActionReference(0, vm,
                            QueueViewModel.class, "cancelBulkDeleteQueues", "cancelBulkDeleteQueues()V", 0, 7);
                    c.updateRememberedValue(cached);
                }
                KFunction onClick = (KFunction) cached;
                c.endReplaceGroup();

                Function0 onClick2 = (Function0) onClick;
                boolean enabled = false;
                androidx.compose.foundation.interaction.MutableInteractionSource interaction = null;
                androidx.compose.foundation.layout.PaddingValues padding = null;
                androidx.compose.ui.graphics.Shape shape = null;
                Modifier mod = null;
                ButtonColors colors = null;
                ButtonElevation elevation = null;
                androidx.compose.foundation.BorderStroke border = null;
                // All styling arguments are null, so the text button draws with its defaults. Its
                // label content is queueLambda12.
                ButtonKt.TextButton(onClick2, mod, enabled, shape, colors, elevation, border, padding, interaction,
                        (Function3) QueueComposables.queueLambda12,
                        c, 0x30000000, 0x1FE);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Any $id other than 0 or 1 lands here. This is the add button, with its own trace key
            // and group key.
            default: {
                Composer c = (Composer) p1;
                int flags = ((Number) p2).intValue();
                if ((flags & 0x3) == 0x2 && c.getSkipping()) {
                    c.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1911817215, flags, -1,
                            "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous> (QueueScreen.kt:148)");
                }
                c.startReplaceGroup(-615456713);
                QueueViewModel vm = viewModel;
                boolean invalid = c.changedInstance(vm);
                Object cached = c.rememberedValue();
                if (invalid || cached == Composer.Companion.getEmpty()) {
                    // The cached handler is ReceiverActionReference id 9, openAddSheet; that id must
                    // stay in step with that class.
                    cached = new ReceiverActionReference(0, vm, QueueViewModel.class, "openAddSheet", "openAddSheet()V", 0, 9);
                    c.updateRememberedValue(cached);
                }
                Function0 onClick = (Function0) cached;
                c.endReplaceGroup();

                // The cached openAddSheet handler goes through rememberDebouncedClick before it
                // reaches the button, so taps pass through that wrapper instead of calling the
                // view model directly.
                Function0 onClick2 = SharedUiComponents.rememberDebouncedClick(onClick, c, 0);
                // Container and content colors are read from the theme's primary and onPrimary, so
                // they follow theme changes on recomposition.
                long containerColor = ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(c, MaterialTheme.$stable));
                long contentColor = ColorSchemeKt.getOnPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(c, MaterialTheme.$stable));
                // A rounded shape of 16 on every corner.
                Shape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f);
                androidx.compose.foundation.interaction.MutableInteractionSource interaction = null;
                Modifier mod = null;
                FloatingActionButtonElevation elevation = null;
                // The label is queueLambda04. Elevation and interaction source are null, so the
                // button's defaults apply.
                FloatingActionButtonKt.ExtendedFloatingActionButton_X_z6DiA(onClick2, mod, shape,
                        containerColor, contentColor, elevation, interaction,
                        (Function3) QueueComposables.queueLambda04,
                        c, 0xC00000, 0x62);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
