/*
 * Renders one of two Material3 text buttons for the backup screen, chosen by kind. Each branch
 * caches a BackupAction bound to the view model in the composition and routes it through
 * SharedUiComponents.rememberDebouncedClick. It then draws a TextButton whose label is a fixed
 * lambda from ComposableSingletons, so unlike BackupMainButtonLambda no UI state is captured.
 */
package app.backup.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BackupTextButtonLambda implements Function2 {

    // Selects which of the two text buttons below is rendered.
    public final int kind;

    /**
     * Only its identity matters for recomposition: changedInstance compares it, and a new view
     * model yields a new BackupAction.
     */
    public final AutoBackupViewModel viewModel;

    public BackupTextButtonLambda(AutoBackupViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Kind 0 builds BackupAction kind 4 with label lambda23. Any other value builds kind 13
        // with label lambda19.
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // When the low two bits of the change flags equal 2 and the composer allows
                // skipping, skipToGroupEnd reuses the earlier output; otherwise the button is
                // emitted.
                if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-300910393, $changed, -1, "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous> (BackupScreen.kt:421)");
                    }
                    // Each branch has its own replace group key, so the two branches never read
                    // each other's remembered action.
                    $composer.startReplaceGroup(-454170535);
                    boolean $dirty = $composer.changedInstance(viewModel);
                    Object remembered = $composer.rememberedValue();
                    // The action is rebuilt only when nothing is stored yet or the view model
                    // changed. This keeps one Function0 across recompositions for the debounce
                    // wrapper.
                    if ($dirty || remembered == Composer.Companion.getEmpty()) {
                        BackupAction backupAction = new BackupAction(viewModel, 4);
                        $composer.updateRememberedValue(backupAction);
                        remembered = backupAction;
                    }
                    Function0 clickAction = (Function0) remembered;
                    $composer.endReplaceGroup();
                    Function0 onClick = SharedUiComponents.rememberDebouncedClick(clickAction, $composer, 0);
                    // The label is a static singleton lambda, which carries no captured values and
                    // is the same object on every composition.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda23, $composer, 805306368, 510);
                    // traceEventEnd pairs with the traceEventStart above and runs only while
                    // tracing is active. Both return paths give Unit.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-445320088, $changed, -1, "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous> (BackupScreen.kt:379)");
                    }
                    $composer.startReplaceGroup(-454237832);
                    boolean $dirty = $composer.changedInstance(viewModel);
                    Object remembered = $composer.rememberedValue();
                    if ($dirty || remembered == Composer.Companion.getEmpty()) {
                        BackupAction backupAction = new BackupAction(viewModel, 13);
                        $composer.updateRememberedValue(backupAction);
                        remembered = backupAction;
                    }
                    Function0 clickAction = (Function0) remembered;
                    $composer.endReplaceGroup();
                    Function0 onClick = SharedUiComponents.rememberDebouncedClick(clickAction, $composer, 0);
                    // Identical to the first branch except for the action kind and the label
                    // lambda.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda19, $composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
