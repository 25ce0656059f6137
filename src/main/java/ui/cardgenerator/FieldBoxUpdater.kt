/*
 * Builds an edited copy of a field-box element with one field replaced and passes it to onUpdate,
 * leaving the given element as it was.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement

private class FieldBoxUpdater(
    private val onUpdate: (CardElement) -> Unit,
    private val element: CardElement.FieldBoxElement,
    private val property: Int,
) {
    // property selects which single field of the box the new value replaces
    operator fun invoke(value: Any?) {
        // The value must have the chosen field's type: Int for alignment and colours, Boolean for
        // flags, Float for sizes, radii and border width, and BoundField for the binding. A
        // mismatched or null value throws here, before onUpdate is called. Any code above 11 sets
        // borderWidth.
        val updated = when (property) {
            0 -> element.copy(textAlign = value as Int)
            1 -> element.copy(showLabel = value as Boolean)
            2 -> element.copy(bold = value as Boolean)
            3 -> element.copy(textColor = value as Int)
            4 -> element.copy(borderColor = value as Int)
            5 -> element.copy(labelColor = value as Int)
            6 -> element.copy(backgroundColor = value as Int)
            7 -> element.copy(shadowColor = value as Int)
            8 -> element.copy(fontSize = value as Float)
            9 -> element.copy(boundField = value as BoundField)
            10 -> element.copy(shadowRadius = value as Float)
            11 -> element.copy(cornerRadius = value as Float)
            else -> element.copy(borderWidth = value as Float)
        }
        onUpdate(updated)
    }
}
