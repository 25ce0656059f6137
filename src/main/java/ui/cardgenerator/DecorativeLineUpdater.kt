package ui.cardgenerator

import com.galnemex.mikrotik.data.model.CardElement

/**
 * Callback for one editor control of a [CardElement.DecorativeLineElement]: copies [element]
 * with the new value in the property chosen by [field] and passes the copy to [onUpdate].
 */
class DecorativeLineUpdater(
    val onUpdate: (CardElement.DecorativeLineElement) -> Unit,
    val element: CardElement.DecorativeLineElement,
    val field: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Field 0 expects an Int, the others a Float; any other value type throws
        // ClassCastException.
        when (field) {
            0 -> onUpdate(element.copy(color = value as Int))
            1 -> onUpdate(element.copy(thickness = value as Float))
            2 -> onUpdate(element.copy(dashWidth = value as Float))
            else -> onUpdate(element.copy(dashGap = value as Float))
        }
    }
}
