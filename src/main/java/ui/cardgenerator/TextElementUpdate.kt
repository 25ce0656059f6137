/*
 * Turns one edited value into a new TextElement and hands it to onChange, with the index choosing
 * which field is replaced. Each call copies the element captured at construction, so every other
 * field keeps that element's values.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement

internal class TextElementUpdate(
    val `$onChange`: (CardElement) -> Unit,
    val `$element`: CardElement.TextElement,
    val `$index`: Int,
) : (Any?) -> Unit {

    /**
     * Every call starts from the same captured element, not from the previous result. If both
     * results of two calls on one instance are applied, the second undoes the first. For example,
     * index 1 with 4f and then index 2 with 3f yields an element whose shadowRadius is back to the
     * captured value.
     */
    override fun invoke(value: Any?) {
        val onChange = `$onChange`
        val element = `$element`
        // Each branch casts value to that field's type, so a mismatched type throws
        // ClassCastException. Any index outside the listed ones falls through to the shadow
        // colour.
        when (`$index`) {
            0 -> {
                val s = value as BoundField
                onChange(
                    element.copy(
                        boundField = s
                    )
                )
            }
            1 -> {
                // A null value also fails this cast, because Float here is a non-null type.
                val size = value as Float
                onChange(
                    element.copy(
                        shadowRadius = size
                    )
                )
            }
            2 -> {
                onChange(
                    element.copy(
                        shadowDx = value as Float
                    )
                )
            }
            3 -> {
                onChange(
                    element.copy(
                        shadowDy = value as Float
                    )
                )
            }
            // Index 4 sets the text colour and the fallthrough branch sets the shadow colour. Both
            // take a packed colour Int, so passing the wrong index still casts without error and
            // edits the other colour.
            4 -> {
                onChange(
                    element.copy(
                        color = value as Int
                    )
                )
            }
            5 -> {
                onChange(
                    element.copy(
                        fontSizeSp = value as Float
                    )
                )
            }
            6 -> {
                onChange(
                    element.copy(
                        fontChoice = value as Int
                    )
                )
            }
            7 -> {
                onChange(
                    element.copy(
                        autoFit = value as Boolean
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
                        shadowEnabled = value as Boolean
                    )
                )
            }
            else -> {
                onChange(
                    element.copy(
                        shadowColor = value as Int
                    )
                )
            }
        }
    }
}
