/*
 * Click handler that calls onSelect with the item's ssid when classId is 0, and with the whole
 * ManagedItem for any other classId. The argument type the callback receives therefore depends on
 * the classId chosen at construction.
 */
package ui.accesspoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeCallbackAction implements Function0 {
    public final int classId;
    public final Function1 onSelect;
    public final ManagedItem item;

    public InvokeCallbackAction(Function1 onSelect, ManagedItem item, int classId) {
        this.classId = classId;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                String ssid = this.item.ssid;
                this.onSelect.invoke(ssid);
                return Unit.INSTANCE;
            }
            default:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
