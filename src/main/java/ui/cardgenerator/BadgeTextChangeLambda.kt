package ui.cardgenerator

import androidx.compose.runtime.MutableState
import com.galnemex.mikrotik.data.model.CardElement

/**
 * Value-change handler for a badge's text (variant 0) or label: stores the
 * new value in [state] and reports the updated element through [onChange].
 */
private class BadgeTextChangeLambda(
    private val variant: Int,
    private val element: CardElement.BadgeElement,
    private val state: MutableState<String>,
    private val onChange: (CardElement.BadgeElement) -> Unit,
) : (String) -> Unit {
    /**
     * The local state is written before onChange, so the field shows the typed text even if the
     * caller ignores the updated element.
     */
    override operator fun invoke(v: String) {
        state.value = v
        when (variant) {
            // Each call copies from the element captured at construction, so only the field named
            // by the variant differs from it.
            0 -> onChange(element.copy(text = v))
            else -> onChange(element.copy(subtitleText = v))
        }
    }
}
