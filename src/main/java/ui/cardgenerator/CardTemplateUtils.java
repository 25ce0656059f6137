/*
 * Checks whether a card template binds any of its elements to the password field; only text, field
 * box and badge elements carry a bound field here, and the first match ends the search.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.BoundField;
import com.galnemex.mikrotik.data.model.CardElement;
import com.galnemex.mikrotik.data.model.CardTemplate;

import java.util.List;

public abstract class CardTemplateUtils {
    public static final boolean hasPasswordField(CardTemplate $this$hasPasswordField) {
        List<CardElement> elements = $this$hasPasswordField.getElements();
        if (elements == null || !elements.isEmpty()) {
            for (CardElement it : elements) {
                // Any other element kind counts as not bound to the password.
                if (it instanceof CardElement.TextElement ?
                        ((CardElement.TextElement) it).getBoundField() == BoundField.PASSWORD : it instanceof CardElement.FieldBoxElement ?
                        ((CardElement.FieldBoxElement) it).getBoundField() == BoundField.PASSWORD : it instanceof CardElement.BadgeElement &&
                        ((CardElement.BadgeElement) it).getBoundField() == BoundField.PASSWORD) {
                    return true;
                }
            }
        }
        // Also the result for an empty element list.
        return false;
    }
}
