package ui.registration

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * The registration route: name, phone with country, password twice and the terms, then the
 * account is created and signed in ([onContinue]). [onSignIn] goes back to the sign-in form.
 */
@Composable
fun registrationScreen(
    onBack: () -> Any?,
    onContinue: () -> Any?,
    onSignIn: () -> Unit,
    onTerms: () -> Unit,
    viewModel: AccountLoginViewModel,
) {
    val state = viewModel.state.collectAsState().value
    val name = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val country = remember { mutableStateOf(defaultPhoneCountry()) }
    val showCountries = remember { mutableStateOf(false) }
    val termsAccepted = remember { mutableStateOf(false) }
    val busy = state is DefaultRoute

    LaunchedEffect(state) {
        if (state is CompletedState) onContinue()
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.account_login_4), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.registration_subtitle), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(20.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        ) {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                registrationField(
                    value = name.value,
                    onValueChange = { name.value = it; viewModel.clearError() },
                    label = stringResource(R.string.label_name),
                    enabled = !busy,
                )
                phoneFieldWithCountryCode(
                    value = phone.value,
                    onValueChange = { phone.value = it; viewModel.clearError() },
                    country = country.value,
                    onCountryChange = { showCountries.value = true },
                    enabled = !busy,
                    isError = false,
                )
                registrationField(
                    value = password.value,
                    onValueChange = { password.value = it; viewModel.clearError() },
                    label = stringResource(R.string.login_password),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    enabled = !busy,
                )
                registrationField(
                    value = confirm.value,
                    onValueChange = { confirm.value = it; viewModel.clearError() },
                    label = stringResource(R.string.account_security_confirm_password),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    enabled = !busy,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = termsAccepted.value, onCheckedChange = { termsAccepted.value = it }, enabled = !busy)
                    Text(
                        stringResource(R.string.registration_6),
                        modifier = Modifier.clickable { onTerms() },
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
                if (state is Error) {
                    Text(state.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
                Button(
                    onClick = {
                        val fullPhone = country.value.dialCode + phone.value.filter(Char::isDigit).trimStart('0')
                        viewModel.register(name.value, fullPhone, password.value, confirm.value)
                    },
                    enabled = !busy && termsAccepted.value,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
                ) {
                    if (busy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    else Text(stringResource(R.string.registration_5))
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        TextButton(onClick = onSignIn) { Text(stringResource(R.string.registration_7)) }
        TextButton(onClick = { onBack() }) { Text(stringResource(R.string.back)) }
    }

    CountryPickerDialog(country, showCountries)
}
