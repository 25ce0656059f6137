/*
 * Callback that takes a new float from an editor control and builds a copy of the captured card
 * element with one property changed. It then passes that copy to the onUpdate callback.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.CardElement;
import com.galnemex.mikrotik.data.model.CardElementBoundsKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CardElementUpdater implements Function1 {
    /**
     * Chooses the property: 0 is x, 1 is y, 2 is width, 3 is height, 4 is rotation in degrees, and
     * any other value is opacity.
     */
    public final int kind;
    public final Function1 $onUpdate;
    public final CardElement $element;

    public CardElementUpdater(Function1 valueCallback, CardElement cardElement, int kind) {
        this.kind = kind;
        this.$onUpdate = valueCallback;
        this.$element = cardElement;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Float; a null or a value of another type fails here, before
        // onUpdate runs.
        float floatValue = (Float) obj;
        switch (this.kind) {
            case 0:
                this.$onUpdate.invoke(this.$element.moveTo(floatValue, this.$element.getY()));
                break;
            case 1:
                this.$onUpdate.invoke(this.$element.moveTo(this.$element.getX(), floatValue));
                break;
            case 2:
                // Example: kind 2 with 120f calls resizeTo(120, current height), so the height is
                // carried over unchanged.
                this.$onUpdate.invoke(this.$element.resizeTo(floatValue, this.$element.getHeight()));
                break;
            case 3:
                this.$onUpdate.invoke(this.$element.resizeTo(this.$element.getWidth(), floatValue));
                break;
            case 4:
                this.$onUpdate.invoke(CardElementBoundsKt.withRotationDegrees(this.$element, floatValue));
                break;
            default:
                this.$onUpdate.invoke(CardElementBoundsKt.withOpacity(this.$element, floatValue));
                break;
        }
        return Unit.INSTANCE;
    }
}
