/*
 * Renders one of three buttons for the import/export screen as composable content. Each variant
 * remembers an ExportActions action bound to the view model and passes it through
 * SharedUiComponents.rememberDebouncedClick; the result becomes the button's click handler.
 * Variant 0 draws a TextButton running action 2, and variant 1 a filled Button running action 5.
 * Any other variant draws a TextButton running action 6. Each uses its own label from
 * ComposableSingletons$ImportExportScreenKt. The composer and changed flags arrive as untyped
 * arguments and are cast on entry.
 */
package app.importexport;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImportExportButtons implements Function2 {
    public final ImportExportViewModel viewModel;
    /**
     * Selects the button. 0 and 1 are matched explicitly, and every other value takes the default
     * branch.
     */
    public final int variant;

    public ImportExportButtons(ImportExportViewModel importExportViewModel, int i) {
        this.variant = i;
        this.viewModel = importExportViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) num).intValue();
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // the composer reports it may skip; skipToGroupEnd then keeps the previously
                // emitted button.
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    // Trace start and end run only while tracing is active, and each start is
                    // paired with the end below before returning.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(831554232, intValue, -1, "com.galnemex.mikrotik.ui.importexport.ImportExportScreen.<anonymous> (ImportExportScreen.kt:372)");
                    }
                    // The replace group brackets the remembered slot, so the rememberedValue read
                    // and its update refer to the same slot position on every recomposition.
                    composer2.startReplaceGroup(301405649);
                    boolean changedInstance = composer2.changedInstance(this.viewModel);
                    ImportExportViewModel importExportViewModel = this.viewModel;
                    Object rememberedValue = composer2.rememberedValue();
                    // A new ExportActions is built only on first composition, when the slot is
                    // empty, or when a different view model instance is supplied. Otherwise the
                    // stored action is reused, keeping the click handler stable across
                    // recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ExportActions(importExportViewModel, 2);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick((Function0) rememberedValue, composer2, 0), null, false, null, null, null, null, null, null, ComposableSingletons$ImportExportScreenKt.standaloneTextButtonLabel, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int intValue2 = ((Number) num).intValue();
                if ((intValue2 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(864330511, intValue2, -1, "com.galnemex.mikrotik.ui.importexport.ImportExportScreen.<anonymous> (ImportExportScreen.kt:192)");
                    }
                    composer3.startReplaceGroup(301115705);
                    boolean changedInstance2 = composer3.changedInstance(this.viewModel);
                    ImportExportViewModel importExportViewModel2 = this.viewModel;
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Same pattern as variant 0, but the action is built with selector 5 and
                        // shown on a filled Button with buttonLabel.
                        rememberedValue2 = new ExportActions(importExportViewModel2, 5);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    ButtonKt.Button(SharedUiComponents.rememberDebouncedClick((Function0) rememberedValue2, composer3, 0), null, false, null, null, null, null, null, null, ComposableSingletons$ImportExportScreenKt.buttonLabel, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composer;
                int intValue3 = ((Number) num).intValue();
                if ((intValue3 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2021862801, intValue3, -1, "com.galnemex.mikrotik.ui.importexport.ImportExportScreen.<anonymous> (ImportExportScreen.kt:197)");
                    }
                    composer4.startReplaceGroup(301123417);
                    boolean changedInstance3 = composer4.changedInstance(this.viewModel);
                    ImportExportViewModel importExportViewModel3 = this.viewModel;
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Selector 6 is bound here and shown on a TextButton with the
                        // textButtonLabel content.
                        rememberedValue3 = new ExportActions(importExportViewModel3, 6);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    composer4.endReplaceGroup();
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick((Function0) rememberedValue3, composer4, 0), null, false, null, null, null, null, null, null, ComposableSingletons$ImportExportScreenKt.textButtonLabel, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                composer4.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
