/*
 * Binds two strings to a two-argument callback, so the pair can be handed out as a no-argument
 * click handler. Invoking it passes first and second to the callback, in that order, and returns
 * Unit.
 */
package ui.hotspot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickAction implements Function0 {

    public final int kind;

    public final Function2 callback;

    /**
     * Passed as the callback's first argument; second is passed as its second argument.
     */
    public final String first;

    public final String second;

    public ClickAction(Function2 callback, String first, String second, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // All four branches are identical, and values outside 0 to 2 take the same path, so kind
        // has no effect on what is called.
        switch (kind) {
            case 0:
                {
                    String first = this.first;
                    String second = this.second;
                    callback.invoke(first, second);
                    break;
                }
            case 1:
                {
                    String first = this.first;
                    String second = this.second;
                    callback.invoke(first, second);
                    break;
                }
            case 2:
                {
                    String first = this.first;
                    String second = this.second;
                    callback.invoke(first, second);
                    break;
                }
            default:
                {
                    String first = this.first;
                    String second = this.second;
                    callback.invoke(first, second);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
