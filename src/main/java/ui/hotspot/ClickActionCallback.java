/*
 * Function0 click handler that hands a fixed string to one callback and then reports false to
 * another. It captures onText, text, onFlag and an int variant when it is built. invoke switches
 * on variant, but every branch, default included, makes the same two calls and returns Unit, so
 * the value of variant never changes what happens.
 */
package ui.hotspot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickActionCallback implements Function0 {
    public final int variant;
    public final Function1 onFlag;
    public final Function1 onText;
    public final String text;

    /**
     * Parameter order differs from field order. The stored text reaches onText exactly as given,
     * null included.
     */
    public ClickActionCallback(Function1 onText, String text, Function1 onFlag, int variant) {
        this.variant = variant;
        this.onText = onText;
        this.text = text;
        this.onFlag = onFlag;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                // onText always runs before onFlag(false), so whatever onText updates is already
                // done when the flag is cleared. If onText throws, onFlag is never called.
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
            case 1:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
            case 2:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
            case 3:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
            case 4:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
            case 5:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
            default:
                this.onText.invoke(this.text);
                this.onFlag.invoke(Boolean.FALSE);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
