/*
 * Shows a single-line decimal text field for a rotation in degrees. The raw input is kept in
 * textState, and the field is flagged when the text does not parse as a number.
 */
package ui.cardgenerator

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

internal class RotationInputField(
    private val textState: MutableState<String>,
    private val skipValidation: Boolean,
) {
    @Composable
    fun content() {
        // No error is shown for blank text or a lone "-", so a negative value can be typed one key
        // at a time. For example "12.5" passes, "1.2.3" is flagged, and skipValidation suppresses
        // the flag entirely.
        OutlinedTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            suffix = {
                Text("°")
            },
            isError = textState.value.isNotBlank() &&
                textState.value != "-" &&
                textState.value.toFloatOrNull() == null &&
                !skipValidation,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
    }
}
