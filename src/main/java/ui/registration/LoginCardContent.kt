/*
 * Builds the login form inside a column: a phone field with country code, a password field with a
 * show or hide toggle, a terms toggle, fading error and lockout notices, and the send button. All
 * input state lives in MutableState holders owned by the caller, which this function reads and
 * writes directly. The phone, password and terms controls are disabled while loading or locked
 * out. Send passes the selected country and the phone and password holders to
 * LoginViewModel.handleSendOtp.
 */
package ui.registration

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.navigation.UiHelpers
import app.compose.helpers.asSlot
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.LoginCardContent(
    phoneState: androidx.compose.runtime.MutableState<String>,
    isLoading: Boolean,
    isDisabled: Boolean,
    passwordState: androidx.compose.runtime.MutableState<String>,
    onNext: () -> Unit,
    message: String?,
    actions: LoginViewModel,
    selectedCountry: androidx.compose.runtime.MutableState<Country>,
    countryPickerState: androidx.compose.runtime.MutableState<Boolean>,
    passwordVisibleState: androidx.compose.runtime.MutableState<Boolean>,
    termsState: androidx.compose.runtime.MutableState<Boolean>,
    callbacks: RateLimitedResult?
) {
    // Only digits count toward the length, so spaces, dashes and a plus sign are ignored. The
    // field is flagged only once it has text and holds fewer than 7 digits: "12-34 5" gives 5
    // digits and an error, while an empty field shows no error.
    val phoneDigits = phoneState.value.filter(Char::isDigit)
    val phoneError = phoneState.value.isNotEmpty() && phoneDigits.length < 7
    // Tapping the country code only sets the picker flag to true. It does not change
    // selectedCountry here.
    phoneFieldWithCountryCode(
        value = phoneState.value,
        onValueChange = { s -> phoneState.value = s },
        country = selectedCountry.value,
        onCountryChange = { countryPickerState.value = true },
        enabled = !isLoading && !isDisabled,
        isError = phoneError
    )
    // The helper line under the phone field uses the same phoneError flag to pick both its text
    // and its colour, so the two always agree.
    Text(
        text = if (phoneError) stringResource(R.string.firebase_phone_error) else stringResource(R.string.firebase_phone_hint),
        modifier = Modifier.padding(start = 4.dp),
        color = if (phoneError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall
    )
    // The trailing button flips passwordVisibleState. That one flag both relabels the button and
    // switches the field between plain text and masked input.
    registrationField(
        value = passwordState.value,
        onValueChange = { s -> passwordState.value = s },
        label = stringResource(R.string.login_password),
        leadingIcon = { Spacer(Modifier.width(8.dp)) },
        trailingIcon = {
            TextButton(onClick = { passwordVisibleState.value = !passwordVisibleState.value }) { Text(if (passwordVisibleState.value) stringResource(R.string.hide_password) else stringResource(R.string.show_password), style = MaterialTheme.typography.labelMedium) }
        },
        visualTransformation = if (passwordVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        enabled = !isLoading && !isDisabled
    )
    // Invokes onNext through rememberDebouncedClick. It uses the same enabled rule as the inputs:
    // neither loading nor locked out.
    TextButton(onClick = rememberDebouncedClick { onNext() }, modifier = Modifier.align(Alignment.CenterHorizontally), enabled = !isLoading && !isDisabled) {}
    // Both the surrounding button and the radio button flip termsState, so tapping either one
    // toggles the same value.
    TextButton(onClick = rememberDebouncedClick { termsState.value = !termsState.value }, modifier = Modifier.align(Alignment.CenterHorizontally), enabled = !isLoading && !isDisabled) {
        androidx.compose.foundation.layout.Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = termsState.value, onClick = { termsState.value = !termsState.value }, enabled = !isLoading && !isDisabled)
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
    // Shown whenever message is non-null. The value returned by loginErrorText is invoked with
    // this visibility scope as its argument.
    AnimatedVisibility(
        visible = message != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        loginErrorText(message)(this)
    }

    // The lockout notice fades in while isDisabled is true. It is built from callbacks, which may
    // be null.
    AnimatedVisibility(
        visible = isDisabled,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        lockoutMessage(callbacks)(this)
    }

    // While loading, the spinner takes the button's place, so no further send can be tapped until
    // isLoading turns false.
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
            color = MaterialTheme.colorScheme.primary
        )
    } else {
        // Enabled depends only on isDisabled, because the loading case never reaches this branch.
        // handleSendOtp receives the phone and password state holders themselves rather than their
        // current values.
        Button(
            onClick = rememberDebouncedClick { actions.handleSendOtp(selectedCountry.value, phoneState, passwordState) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp).clip(RoundedCornerShape(14.dp)),
            enabled = !isDisabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            ),
            content = AuthComposableSingletons.lambda_box.asSlot()
        )
    }
}
