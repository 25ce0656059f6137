/*
 * Renders the phone number as a controlled field. It shows phoneNumber and sends each edit to the
 * countryCode callback, so the caller must pass the new text back for it to appear. The enabled
 * and error flags go straight to the field, and the error flag also switches the leading icon's
 * tint to the theme's error color. The caller supplies the modifier, which is how the layout sets
 * the field's width or weight.
 */
package ui.registration

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The phone number OutlinedTextField.
 * Uses a phone keyboard type, Ltr text direction and a single line.
 */
class PhoneTextFieldLambda(
    private val phoneNumber: String,
    private val countryCode: (String) -> Unit,
    private val enabled: Boolean,
    private val isError: Boolean
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // Fixing Ltr direction keeps the digits laid out left to right even under a right-to-left
        // locale.
        val textStyle = MaterialTheme.typography.bodyLarge.copy(
            textDirection = TextDirection.Ltr
        )
        // ImeAction.Next makes the keyboard's action button move focus onward instead of finishing
        // input.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Next
        )
        val shape = RoundedCornerShape(12.dp)
        val colors = authFieldColors()

        // The leading icon has no content description, so the label text carries the field's
        // meaning.
        OutlinedTextField(
            value = phoneNumber,
            onValueChange = countryCode,
            modifier = modifier,
            enabled = enabled,
            textStyle = textStyle,
            label = { Text(stringResource(R.string.phone_number)) },
            leadingIcon = {
                Icon(AppIcons.Phone, null, tint = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
            },
            singleLine = true,
            keyboardOptions = keyboardOptions,
            shape = shape,
            colors = colors,
            isError = isError
        )
    }
}
