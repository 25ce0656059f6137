/*
 * Writes a fixed tab index into a Compose int state when invoked. TabsContent creates one per tab,
 * with caseIndex 0, 2 or 3 depending on which screen's tab row built it. Every branch ends with
 * the same write, so selecting a tab sets the state to that tab's position, for example 2 for the
 * third tab.
 */
package app.ui.usermanager;

import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import ui.broadband.BroadbandScreenKt;
import kotlin.Unit;

//region SetTabIndexAction
public final class SetTabIndexAction implements Function0 {
    public final int index;
    public final MutableIntState selectedIndex;
    public final int caseIndex;
    public SetTabIndexAction(int index, MutableIntState selectedIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.index = index;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                this.selectedIndex.setIntValue(this.index);
                return Unit.INSTANCE;
            }
            case 1: {
                selectedIndex.setIntValue(index);
                return Unit.INSTANCE;
            }
            case 2: {
                selectedIndex.setIntValue(index);
                return Unit.INSTANCE;
            }
            default: {
                List protocols = BroadbandScreenKt.getProtocols();
                selectedIndex.setIntValue(index);
                return Unit.INSTANCE;
            }
        }
    }
}
//endregion
