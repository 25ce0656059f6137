package ui.cardgenerator

import androidx.compose.runtime.MutableState

/**
 * Field index 0 keeps only the first digit, index 1 keeps up to two digits; both store the
 * filtered text and forward the parsed number when there is one.
 * Any other index forwards the raw text and resets the state to false.
 */
class NumericFieldCallback(
    val onChanged: (Any) -> Unit,
    val showOutSuffix: MutableState<Any>,
    val fieldIndex: Int,
) : (String) -> Unit {
    /**
     * Index 0 accepts a single digit and index 1 up to two; "a12b3" gives "1" and "12".
     */
    override fun invoke(raw: String) {
        when (fieldIndex) {
            0 -> {
                val digits = raw.filter { it.isDigit() }.take(1)
                showOutSuffix.value = digits
                // Empty input stores "" but forwards nothing, since there is no number to parse.
                digits.toIntOrNull()?.let { onChanged(it) }
            }
            1 -> {
                val digits = raw.filter { it.isDigit() }.take(2)
                showOutSuffix.value = digits
                digits.toIntOrNull()?.let { onChanged(it) }
            }
            else -> {
                // Other indexes forward the raw text unfiltered, and the state holds false rather
                // than text.
                onChanged(raw)
                showOutSuffix.value = false
            }
        }
    }
}
