package ui.cardgenerator

import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement

/**
 * Field change handler for a text element. The field is chosen by index, and the new value is
 * applied to a copy of the element, which is then passed to the change callback.
 */
internal class TextElementUpdate(
    val `$onChange`: (Any?) -> Unit,
    val `$element`: CardElement.TextElement,
    val `$index`: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val onChange = `$onChange`
        val element = `$element`
        // Each branch casts value to that field's type, so a mismatched type throws
        // ClassCastException. Any index outside 0 to 9 falls through to backgroundColor.
        when (`$index`) {
            0 -> {
                val s = value as BoundField
                // The captured element is never modified in place. Each call builds a fresh copy
                // from the element as it was captured, so repeated calls do not stack their
                // changes.
                onChange(
                    element.copy(
                        boundField = s
                    )
                )
            }
            1 -> {
                val size = value as Float
                onChange(
                    element.copy(
                        fontSize = size
                    )
                )
            }
            2 -> {
                onChange(
                    element.copy(
                        offsetX = value as Float
                    )
                )
            }
            3 -> {
                onChange(
                    element.copy(
                        offsetY = value as Float
                    )
                )
            }
            4 -> {
                onChange(
                    element.copy(
                        textColor = value as Int
                    )
                )
            }
            5 -> {
                onChange(
                    element.copy(
                        rotation = value as Float
                    )
                )
            }
            6 -> {
                onChange(
                    element.copy(
                        fontResId = value as Int
                    )
                )
            }
            7 -> {
                onChange(
                    element.copy(
                        uppercase = value as Boolean
                    )
                )
            }
            8 -> {
                onChange(
                    element.copy(
                        bold = value as Boolean
                    )
                )
            }
            9 -> {
                onChange(
                    element.copy(
                        italic = value as Boolean
                    )
                )
            }
            else -> {
                onChange(
                    element.copy(
                        backgroundColor = value as Int
                    )
                )
            }
        }
    }
}
