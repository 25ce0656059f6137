/*
 * Zero-argument click handler that dispatches on kind to one of four actions. The types of first
 * and second depend on kind and are cast inside each case, so every construction must pair a kind
 * with matching objects. Kind 0 takes a NavController and a MutableState, kind 1 a one-argument
 * callback and a MutableState, and kind 2 two Function0s. Any other kind takes
 * CardManagementActions and a String filter. Every case returns Unit.
 */
package ui.upgrade;

import androidx.compose.runtime.MutableState;

import app.ui.cardmanagement.CardManagementActions;
import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;

/** Click action whose behaviour is picked by {@code kind} and {@code flag}. */
public final class ActionLambda implements Function0 {

    public final int kind;

    public final Object first;

    public final boolean flag;

    public final Object second;

    /**
     * Both constructors fill the same fields and differ only in argument order, so a caller can
     * pass the boolean first or second.
     */
    public ActionLambda(Object first, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    public ActionLambda(boolean flag, Object first, Object second, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                NavController navController = (NavController) this.first;
                MutableState mutableState = (MutableState) this.second;
                // With flag true the screen state is updated and no navigation happens; with flag
                // false only the back stack is popped.
                if (this.flag) {
                    RouterOsUpgradeScreenKt.setStateValue(mutableState, true);
                } else {
                    SharedUiComponents.safePop(navController);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = (Function1) first;
                MutableState mutableState2 = (MutableState) second;
                // The state is cleared before the callback runs, so anything the callback reads
                // from it is already null.
                mutableState2.setValue(null);
                callback.invoke(this.flag);
                break;
            }
            case 2: {
                Function0 onTrue = (Function0) this.first;
                Function0 onFalse = (Function0) this.second;
                // Exactly one of the two callbacks runs per click, chosen by flag.
                if (this.flag) {
                    onTrue.invoke();
                } else {
                    onFalse.invoke();
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 and 2 lands here. For example, kind 3 with flag true
            // calls setFilter(null), and with flag false calls setFilter with second.
            default: {
                CardManagementActions cardManagementActions = (CardManagementActions) this.first;
                String string = (String) this.second;
                if (this.flag) {
                    string = null;
                }
                cardManagementActions.setFilter(string);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
