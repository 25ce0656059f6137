/*
 * Holds the arguments of one connectionOverviewSection call so that Compose can run it again when
 * recomposing. invoke passes the stored UI state, the selected router, three indices and the
 * connect, disconnect, select, remove and edit callbacks back unchanged with the given composer.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings2.SavedRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {
    /**
     * Flags from the original call; bit 0 is set before reuse.
     */
    public final int changedFlags;
    public final int columnIndex;
    public final Function0 onConnect;
    public final Function0 onDisconnect;
    public final Function1 onEdit;
    public final Function0 onRemove;
    public final Function1 onSelect;
    /**
     * The three indices are forwarded as given; nothing here checks their range.
     */
    public final int rowIndex;
    public final int sectionIndex;
    public final SavedRouter selectedRouter;
    public final UiState uiState;

    /**
     * The parameter order must match connectionOverviewSection; it is not the order in which the
     * fields are declared.
     */
    public ScreenContentWrapper(UiState uiState, SavedRouter selectedRouter, int rowIndex, int columnIndex, int sectionIndex, Function0 onConnect, Function0 onDisconnect, Function1 onSelect, Function0 onRemove, Function1 onEdit, int changedFlags) {
        this.uiState = uiState;
        this.selectedRouter = selectedRouter;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.sectionIndex = sectionIndex;
        this.onConnect = onConnect;
        this.onDisconnect = onDisconnect;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onEdit = onEdit;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // For example, stored flags 0 become 1 before updateChangedFlags. The second invoke
        // argument is ignored.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LoginScreenKt.connectionOverviewSection(this.uiState, this.selectedRouter, this.rowIndex, this.columnIndex, this.sectionIndex, this.onConnect, this.onDisconnect, this.onSelect, this.onRemove, this.onEdit, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
