/*
 * Stores the MaintenanceBackupFile captured at construction into a Compose state when invoked.
 * Both branches perform the same write whatever caseIndex holds, so afterwards the state refers to
 * this instance's item, and readers of that state recompose on the change.
 */
package app.ui.usermanager;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import app.network2.MaintenanceBackupFile;
import kotlin.Unit;

//region SelectItemAction
public final class SelectItemAction implements Function0 {
    public final MaintenanceBackupFile item;
    public final MutableState selected;
    public final int caseIndex;
    public SelectItemAction(MaintenanceBackupFile item, MutableState selected, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = item;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                MaintenanceBackupFile item = this.item;
                this.selected.setValue(item);
                break;
            }
            default: {
                MaintenanceBackupFile item_2 = this.item;
                selected.setValue(item_2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
//endregion
