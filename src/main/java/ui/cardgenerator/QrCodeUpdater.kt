package ui.cardgenerator

import com.galnemex.mikrotik.data.model.CardElement

class QrCodeUpdater(
    private val onUpdate: (CardElement) -> Unit,
    private val target: CardElement.QrCodeElement,
    private val colorSlot: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Slot 0 sets the foreground color, any other slot the background color
        val updated = when (colorSlot) {
            0 -> target.copy(foregroundColor = value)
            else -> target.copy(backgroundColor = value)
        }
        // Each call copies the original target, so only the latest color survives across calls.
        onUpdate(updated)
    }
}
