package ui.registration

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/** Sign-in is refused for a while after too many attempts; the screen counts the seconds down. */
data class RateLimitedResult(val remainingSeconds: Int) : AuthState()

/** The account check or a request is running. */
object LoadingResult : AuthState() {
    @JvmField val instance: LoadingResult = this
}

/** The account waits for approval; sign-in is not possible yet. */
object Pending : AuthState()

/** The colours of the text fields on the account screens. */
@Composable
fun authFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    unfocusedBorderColor = MaterialTheme.colorScheme.outline,
    focusedContainerColor = MaterialTheme.colorScheme.surface,
    unfocusedContainerColor = MaterialTheme.colorScheme.surface,
)

/**
 * A text field of the account screens. [icon], [leadingIcon] and [leadingContent] all name the
 * leading slot and [trailingIcon]/[trailingContent] the trailing one; the first given is used.
 */
@Composable
fun registrationField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean = true,
    isError: Boolean = false,
    useAuthFieldStyle: Boolean = true,
    fieldIdentifier: String? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        leadingIcon = icon ?: leadingIcon ?: leadingContent,
        trailingIcon = trailingIcon ?: trailingContent,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = if (useAuthFieldStyle) authFieldColors() else OutlinedTextFieldDefaults.colors(),
    )
}

/** The country chip (flag and dial code) and the phone number field, side by side when they fit. */
@Composable
fun phoneFieldWithCountryCode(
    value: String,
    onValueChange: (String) -> Unit,
    country: Country,
    onCountryChange: () -> Unit,
    enabled: Boolean,
    isError: Boolean,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        PhoneFieldLayout(enabled, isError, onCountryChange, country, value, onValueChange).invoke(this)
    }
}

/** The flag emoji of a two-letter region code. */
private fun flagOf(region: String): String =
    region.uppercase().map { Character.toChars(0x1F1E6 + (it - 'A')).concatToString() }.joinToString("")

/** The countries of the phone field; the first is the default. */
val PHONE_COUNTRIES: List<Country> = listOf(
    "DZ" to "+213", "EG" to "+20", "SA" to "+966", "AE" to "+971", "IQ" to "+964", "JO" to "+962",
    "KW" to "+965", "LB" to "+961", "LY" to "+218", "MA" to "+212", "OM" to "+968", "PS" to "+970",
    "QA" to "+974", "BH" to "+973", "SD" to "+249", "SY" to "+963", "TN" to "+216", "YE" to "+967",
    "MR" to "+222", "TR" to "+90", "IR" to "+98", "FR" to "+33", "DE" to "+49", "GB" to "+44", "US" to "+1",
).map { (region, dial) -> Country(java.util.Locale("", region).getDisplayCountry(java.util.Locale.ENGLISH), flagOf(region), dial) }

/** The country the phone field starts with. */
fun defaultPhoneCountry(): Country = PHONE_COUNTRIES.first()

/** The phone-country list while [showCountries] is on; a picked row sets [country] and closes it. The registration screen and the auth dialog share it. */
@Composable
internal fun CountryPickerDialog(country: MutableState<Country>, showCountries: MutableState<Boolean>) {
    if (showCountries.value) {
        AlertDialog(
            onDismissRequest = { showCountries.value = false },
            title = { Text(stringResource(R.string.registration_8)) },
            text = {
                LazyColumn(Modifier.heightIn(max = 420.dp)) {
                    items(PHONE_COUNTRIES) { option: Country ->
                        Row(
                            Modifier.fillMaxWidth().clickable { country.value = option; showCountries.value = false }.padding(vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(option.flag)
                            Spacer(Modifier.width(12.dp))
                            Text(option.name, modifier = Modifier.weight(1f))
                            Text(option.dialCode, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { showCountries.value = false }) { Text(stringResource(R.string.action_close)) } },
        )
    }
}
