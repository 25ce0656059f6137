/*
 * Renders the account sign-in screen from the login view model's state flow and forwards the
 * user's choices to callbacks. The collected state drives three things. A completed state fires
 * onAuthenticated from an effect. Error, expired, disabled and pending states become the message
 * on the form. Loading and rate-limited states mark LoginCardContent busy or disabled. Phone,
 * password, country, picker visibility, password visibility and terms live in remembered states
 * that are passed down as objects, so the card and the country picker edit the same values. The
 * three text buttons at the bottom hand control to the caller without touching the view model.
 */
package ui.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import ui.registration.CompletedState
import ui.registration.Country
import ui.registration.CountryPickerDialog
import ui.registration.DefaultRoute
import ui.registration.Disabled
import ui.registration.Error
import ui.registration.Expired
import ui.registration.LoadingResult
import ui.registration.LoginCardContent
import ui.registration.LoginViewModel
import ui.registration.PHONE_COUNTRIES
import ui.registration.Pending
import ui.registration.RateLimitedResult
import ui.registration.defaultPhoneCountry

/**
 * The account_login route: sign in to the Galnemex account with phone and password. A device that
 * is already signed in goes straight on through [onAuthenticated]; expired and disabled accounts
 * are told why they cannot sign in.
 */
@Composable
fun authDialogHost(
    notice: String?,
    onAuthenticated: () -> Any?,
    onContinueLocal: () -> Any?,
    onBeginRegistration: () -> Any?,
    onUseCloudLogin: () -> Any?,
    viewModel: LoginViewModel,
) {
    val state = viewModel.readonlyLoginState.collectAsState().value
    // remember without rememberSaveable keeps these values only while this composable stays
    // composed. Recreating the activity resets phone and password to empty and the country to
    // defaultPhoneCountry().
    val phone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val country = remember { mutableStateOf(defaultPhoneCountry()) }
    val showCountries = remember { mutableStateOf(false) }
    val passwordVisible = remember { mutableStateOf(false) }
    val terms = remember { mutableStateOf(true) }

    // Keyed on state, the effect restarts only when the state changes by equality. It therefore
    // calls onAuthenticated once per distinct CompletedState, including when the device is already
    // signed in on arrival.
    LaunchedEffect(state) {
        if (state is CompletedState) onAuthenticated()
    }

    // Pending shows a localized syncing note instead of a server message; every other state,
    // loading and completed included, shows no message.
    val message = when (state) {
        is Error -> state.message
        is Expired -> state.message
        is Disabled -> state.message
        is Pending -> stringResource(R.string.account_login_syncing)
        else -> null
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.app_name),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.ExtraBold,
            color = MaterialTheme.colorScheme.primary,
        )
        Text(
            stringResource(R.string.account_login_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The notice text itself is never shown; any non-blank notice only switches on the fixed
        // session-expired line.
        if (!notice.isNullOrBlank()) {
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(R.string.session_expired_login),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.height(24.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        ) {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(stringResource(R.string.account_login_10), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                // isLoading covers both LoadingResult and DefaultRoute. A RateLimitedResult both
                // disables the card and is passed in as its callbacks; every other state passes
                // null there.
                LoginCardContent(
                    phoneState = phone,
                    isLoading = state is LoadingResult || state is DefaultRoute,
                    isDisabled = state is RateLimitedResult,
                    passwordState = password,
                    onNext = { viewModel.handleSendOtp(country.value, phone, password) },
                    message = message,
                    actions = viewModel,
                    selectedCountry = country,
                    countryPickerState = showCountries,
                    passwordVisibleState = passwordVisible,
                    termsState = terms,
                    callbacks = state as? RateLimitedResult,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // This button is labelled as forgot password, but it calls onUseCloudLogin.
        TextButton(onClick = { onUseCloudLogin() }) { Text(stringResource(R.string.account_login_forgot_password)) }
        TextButton(onClick = { onBeginRegistration() }) { Text(stringResource(R.string.account_login_4)) }
        // Skip continues without an account through onContinueLocal.
        TextButton(onClick = { onContinueLocal() }) { Text(stringResource(R.string.btn_skip)) }
    }

    // The picker reads and writes the same country and showCountries states the card holds, so
    // both always show the same selection.
    CountryPickerDialog(country, showCountries)
}
