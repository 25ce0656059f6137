/*
 * A click handler that stores its template in the given MutableState and returns Unit.
 */
package ui.cardgenerator;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final int index;
    public final CardTemplate template;
    public final MutableState state;

    public SetStateAction(CardTemplate template, MutableState state, int index) {
        this.index = index;
        this.template = template;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every index runs the same setValue with the template, whether it is 0 to 3 or any other
        // value, so the index does not change the result.
        switch (index) {
            case 0:
                state.setValue(template);
                return Unit.INSTANCE;
            case 1:
                state.setValue(template);
                return Unit.INSTANCE;
            case 2:
                state.setValue(template);
                return Unit.INSTANCE;
            case 3:
                state.setValue(template);
                return Unit.INSTANCE;
            default:
                state.setValue(template);
                return Unit.INSTANCE;
        }
    }
}
