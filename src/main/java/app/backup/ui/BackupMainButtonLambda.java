/*
 * Renders one of two filled Material3 buttons for the backup screen as a composable body that
 * Compose calls with a Composer and change flags. Each branch keeps a BackupAction bound to the
 * view model in the composition, wraps it with SharedUiComponents.rememberDebouncedClick, and
 * passes the result to Button as its click handler. Both branches read uiState on every
 * composition so the button is disabled while the state reports processing. They also hand that
 * same State to their content lambda so the label can follow it.
 */
package app.backup.ui;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;
import kotlin.jvm.functions.Function3;

public final class BackupMainButtonLambda implements Function2 {

    // Selects which of the two button bodies below is rendered.
    public final int kind;

    /**
     * Captured so the remembered BackupAction is built against it. A different instance on a later
     * composition makes changedInstance return true, and the action is then rebuilt.
     */
    public final AutoBackupViewModel viewModel;

    /**
     * Kept as a State rather than a snapshot. Because getValue() is called inside the composition,
     * a change in the held BackupUiState recomposes the button with a fresh enabled flag.
     */
    public final State<BackupUiState> uiState;

    public BackupMainButtonLambda(AutoBackupViewModel viewModel, State<BackupUiState> uiState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Kind 0 draws the error-tinted button with RestoreButtonContent and BackupAction kind 3.
        // Any other value falls to the default branch, which uses ConfirmButtonContent and
        // BackupAction kind 12.
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // The body runs unless the low two bits of $changed equal 2 and the composer
                // reports it may skip. In that case skipToGroupEnd keeps the previous output.
                if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1704779579, $changed, -1, "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous> (BackupScreen.kt:411)");
                    }
                    // The replace group gives this branch's remember slot a fixed position, so the
                    // cached action is found again on every pass and never mixed with the other
                    // branch's slot.
                    $composer.startReplaceGroup(-454186990);
                    boolean $dirty = $composer.changedInstance(viewModel);
                    Object remembered = $composer.rememberedValue();
                    // A new BackupAction is stored only on first composition, when the slot is
                    // empty, or when the view model instance changed. Otherwise the cached one is
                    // reused, so the debounce wrapper keeps receiving the same Function0 across
                    // recompositions.
                    if ($dirty || remembered == Composer.Companion.getEmpty()) {
                        BackupAction backupAction = new BackupAction(viewModel, 3);
                        $composer.updateRememberedValue(backupAction);
                        remembered = backupAction;
                    }
                    Function0 restoreAction = (Function0) remembered;
                    $composer.endReplaceGroup();
                    Function0 onRestoreClick = SharedUiComponents.rememberDebouncedClick(restoreAction, $composer, 0);
                    // The error color is read from MaterialTheme on each composition and given to
                    // buttonColors as its first color. This button therefore follows theme changes
                    // and stands apart from the default-colored button in the other branch.
                    long color = ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
                    BackupMainButtonLambda backupMainButtonLambda = this;
                    // Enabled is the negation of isProcessing(): when isProcessing() returns true,
                    // the button is disabled until the state flips back.
                    ButtonKt.Button(onRestoreClick, null, !backupMainButtonLambda.uiState.getValue().isProcessing(), null, ButtonDefaultsKt.buttonColors_ro_MJ88(color, 0L, 0L, 0L, $composer, ButtonDefaults.$stable << 12, 14), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-89510731, true, new RestoreButtonContent(backupMainButtonLambda.uiState), $composer, 54), $composer, 805306368, 490);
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
                        ComposerKt.traceEventStart(-1849189274, $changed, -1, "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous> (BackupScreen.kt:373)");
                    }
                    $composer.startReplaceGroup(-454249327);
                    boolean $dirty = $composer.changedInstance(viewModel);
                    Object remembered = $composer.rememberedValue();
                    if ($dirty || remembered == Composer.Companion.getEmpty()) {
                        BackupAction backupAction = new BackupAction(viewModel, 12);
                        $composer.updateRememberedValue(backupAction);
                        remembered = backupAction;
                    }
                    Function0 confirmAction = (Function0) remembered;
                    $composer.endReplaceGroup();
                    Function0 onConfirmClick = SharedUiComponents.rememberDebouncedClick(confirmAction, $composer, 0);
                    // Same flow as kind 0, but colors are passed as null, so the library default
                    // applies.
                    ButtonKt.Button(onConfirmClick, null, !uiState.getValue().isProcessing(), null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-233920426, true, new ConfirmButtonContent(uiState), $composer, 54), $composer, 805306368, 506);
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
