/*
 * Zero-argument callback that empties two text states and then resets the owning view model's
 * export progress.
 */
package app.importexport;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClearFieldsAction implements Function0 {
    public final int mode;
    public final ImportExportViewModel owner;
    public final MutableState textState;
    public final MutableState filterState;

    public ClearFieldsAction(ImportExportViewModel importExportViewModel, MutableState mutableState, MutableState mutableState2, int mode) {
        this.mode = mode;
        this.owner = importExportViewModel;
        this.textState = mutableState;
        this.filterState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same three steps, so the mode value does not change the outcome.
        switch (this.mode) {
            case 0:
                this.textState.setValue("");
                this.filterState.setValue("");
                this.owner.resetExportProgress();
                // Function0 needs an Object result, so Unit.INSTANCE is returned.
                return Unit.INSTANCE;
            default:
                this.textState.setValue("");
                this.filterState.setValue("");
                this.owner.resetExportProgress();
                return Unit.INSTANCE;
        }
    }
}
