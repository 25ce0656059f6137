/*
 * Emits one of three text buttons for the files screen, chosen by a fixed kind: dismiss the error,
 * confirm folder creation, or dismiss the transfer. Each branch runs the Compose skip check,
 * builds or reuses a remembered FileActions handler keyed to the view model inside its own replace
 * group, passes it through rememberDebouncedClick, and hands the result to TextButton with a
 * prebuilt content lambda. The FileActions codes used are 6, 7 and 8; code 8 lands in that class's
 * default branch, which dismisses the transfer.
 */
package app.ui.files;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.common.SharedUiComponents;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FilesButtonComposable implements Function2 {
    /**
     * Fixed at construction. Values 0 and 1 pick the first two buttons, and any other value picks
     * the transfer dismiss button.
     */
    public final int kind;
    public final FilesViewModel viewModel;

    public FilesButtonComposable(FilesViewModel filesViewModel, int kind) {
        this.kind = kind;
        this.viewModel = filesViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        switch (this.kind) {
            case 0: {
                int intValue = ((Number) changed).intValue();
                // When the low bits of the changed mask say nothing changed and the composer
                // allows skipping, the whole button is skipped via skipToGroupEnd.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1412528059, intValue, -1, "com.galnemex.mikrotik.ui.files.FilesScreen.<anonymous>.<anonymous> (FilesScreen.kt:197)");
                    }
                    // The replace group scopes the remembered handler slot, so startReplaceGroup
                    // and endReplaceGroup must stay paired. Each branch uses its own group key.
                    composer.startReplaceGroup(1913807526);
                    FilesViewModel filesViewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(filesViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // Recreate the click handler only when the view model instance changes.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Code 6 makes FileActions call clearError.
                        rememberedValue = new FileActions(filesViewModel, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The button content comes from a shared static lambda field, so only the
                    // click handler varies with this instance.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(onClick, composer, 0), null, false, null, null, null, null, null, null,
                            FilesComposables.errorDismissContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int intValue2 = ((Number) changed).intValue();
                if ((intValue2 & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-964791534, intValue2, -1, "com.galnemex.mikrotik.ui.files.FilesScreen.<anonymous> (FilesScreen.kt:217)");
                    }
                    composer.startReplaceGroup(-184651997);
                    FilesViewModel filesViewModel2 = this.viewModel;
                    boolean changedInstance2 = composer.changedInstance(filesViewModel2);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Code 7 runs the new folder flow in FileActions: trim the typed name,
                        // update state, and launch the folder job. A blank name makes the click do
                        // nothing.
                        rememberedValue2 = new FileActions(filesViewModel2, 7);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onClick2 = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(onClick2, composer, 0), null, false, null, null, null, null, null, null,
                            FilesComposables.createFolderContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int intValue3 = ((Number) changed).intValue();
                if ((intValue3 & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-619963372, intValue3, -1, "com.galnemex.mikrotik.ui.files.FilesScreen.<anonymous> (FilesScreen.kt:220)");
                    }
                    composer.startReplaceGroup(-184644662);
                    FilesViewModel filesViewModel3 = this.viewModel;
                    boolean changedInstance3 = composer.changedInstance(filesViewModel3);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Code 8 has no case of its own in FileActions and falls to its default
                        // branch, clearTransfer.
                        rememberedValue3 = new FileActions(filesViewModel3, 8);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function0 onClick3 = (Function0) rememberedValue3;
                    composer.endReplaceGroup();
                    // Same wiring as the other two branches, but with the transfer dismiss
                    // content.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(onClick3, composer, 0), null, false, null, null, null, null, null, null,
                            FilesComposables.transferDismissContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
