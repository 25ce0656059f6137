/*
 * Draws the login route as one scrolling column of three cards: saved routers that log in when
 * tapped, a form for a new address, and a network scan whose results can be picked. Every input
 * goes to RouterLoginViewModel through updateForm, login, discover and the other calls. The screen
 * only reads uiState back, so the view model owns every field, error and flag. When uiState
 * reports loginSucceeded, the screen moves to the dashboard.
 */
package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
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
import androidx.navigation.NavController
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterUsageType

/**
 * The login route (connect to a router): a saved router, one found on the network, or a new
 * address. A router reached through the relay needs a Pro plan. After the login the app goes on
 * to the dashboard.
 */
@Composable
fun loginScreen(navController: NavController, viewModel: RouterLoginViewModel, startupError: String?) {
    // collectAsState subscribes to the view model's state and recomposes on every emission; .value
    // takes the snapshot used for this pass.
    val state = viewModel.uiState.collectAsState().value
    // Open or closed flag of the usage-type dropdown. remember keeps it across recompositions but
    // not across configuration changes.
    val usageMenu = remember { mutableStateOf(false) }

    // Keyed on loginSucceeded, so the effect runs on first composition and again each time the
    // flag changes. It navigates only when the flag is true.
    LaunchedEffect(state.loginSucceeded) {
        if (state.loginSucceeded) {
            // Navigates by the route string "dashboard". The NavHost must register that route, or
            // navigate throws IllegalArgumentException.
            navController.navigate("dashboard") { popUpTo(0) { inclusive = true } }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(stringResource(R.string.login_brand_title), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        // A view-model error wins. startupError shows only while errorMessage is null.
        val error = state.errorMessage ?: startupError
        if (error != null) {
            Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }

        // The saved-routers card is left out entirely when the list is empty.
        if (state.savedRouters.isNotEmpty()) {
            LoginCard(stringResource(R.string.login_saved_devices_title)) {
                state.savedRouters.forEach { router ->
                    Row(
                        Modifier.fillMaxWidth().clickable(enabled = !state.isLoading) {
                            // selectRouter(router.id) runs before login(false), so the selection
                            // is already made when the login starts. The whole row ignores taps
                            // while isLoading is true.
                            viewModel.selectRouter(router.id)
                            viewModel.login(false)
                        }.padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(router.label, fontWeight = FontWeight.SemiBold)
                            Text(
                                "${router.credentials.host}:${router.credentials.port}",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                        // cloudEnabled is compared with true, so both false and null hide the
                        // remote badge.
                        if (router.cloudEnabled == true) {
                            Text(stringResource(R.string.login_access_remote), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
                        }
                    }
                    HorizontalDivider()
                }
            }
        }

        LoginCard(stringResource(R.string.login_tab_new_connection)) {
            // Typing a name clears displayNameError at once instead of waiting for the next check.
            Field(state.displayName, stringResource(R.string.label_name), state.displayNameError) { value ->
                viewModel.updateForm { it.copy(displayName = value, displayNameError = false) }
            }
            // The host and port edits go through onHostChange and onPortChange, which drop
            // selectedRouterId and non-digits.
            Field(state.host, FIELD_HOST, state.hostError) { value -> viewModel.onHostChange(value) }
            Field(state.port, FIELD_PORT, state.portError, KeyboardType.Number) { value -> viewModel.onPortChange(value) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.login_tls_chip), modifier = Modifier.weight(1f))
                // Moving the switch overwrites the port: on sets "8729" and off sets "8728". A
                // custom port the user typed, such as 8443, is lost as soon as the switch moves.
                Switch(checked = state.useTls, onCheckedChange = { on -> viewModel.updateForm { it.copy(useTls = on, port = if (on) "8729" else "8728") } })
            }
            // Username and password share credentialError, so one flag outlines both fields.
            Field(state.username, stringResource(R.string.label_username), state.credentialError) { value ->
                viewModel.updateForm { it.copy(username = value) }
            }
            // secret = true draws the text through PasswordVisualTransformation; the state still
            // holds the plain value.
            Field(state.password, stringResource(R.string.label_password), state.credentialError, KeyboardType.Password, secret = true) { value ->
                viewModel.updateForm { it.copy(password = value) }
            }
            Box {
                OutlinedButton(onClick = { usageMenu.value = true }, modifier = Modifier.fillMaxWidth()) {
                    // Shows a prompt until a usage type is chosen, then shows that type's
                    // labelRes.
                    Text(state.usageType?.let { stringResource(it.labelRes) } ?: stringResource(R.string.usage_type_required))
                }
                DropdownMenu(expanded = usageMenu.value, onDismissRequest = { usageMenu.value = false }) {
                    // Lists every RouterUsageType in declaration order. Choosing one also clears
                    // usageTypeError and closes the menu.
                    RouterUsageType.entries.forEach { type ->
                        DropdownMenuItem(
                            text = { Text(stringResource(type.labelRes)) },
                            onClick = {
                                usageMenu.value = false
                                viewModel.updateForm { it.copy(usageType = type, usageTypeError = false) }
                            },
                        )
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.login_remember), modifier = Modifier.weight(1f))
                Switch(checked = state.rememberLogin, onCheckedChange = { on -> viewModel.updateForm { it.copy(rememberLogin = on) } })
            }
            // connectionError is drawn without the error colour, unlike errorMessage at the top.
            state.connectionError?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Disabled during a login and during a running test, so this button cannot start a
                // second overlapping test.
                OutlinedButton(onClick = { viewModel.testTypedConnection() }, enabled = !state.isLoading && !state.isTesting) {
                    Text(stringResource(R.string.login_test_connection))
                }
                Button(
                    onClick = { viewModel.login(false) },
                    enabled = !state.isLoading,
                    modifier = Modifier.weight(1f),
                ) {
                    // While a login runs, Connect is disabled and its label becomes an 18 dp
                    // spinner, so this button cannot start a second login.
                    if (state.isLoading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    else Text(stringResource(R.string.login_connect))
                }
            }
            // Shown only while isLoading is true, next to the disabled Connect button.
            if (state.isLoading) {
                TextButton(onClick = { viewModel.cancelLogin() }) { Text(stringResource(R.string.cancel)) }
            }
            // Shows the current progress message, with errorDetails under it only when it is
            // non-null.
            state.loginFeedback?.let { feedback ->
                Text(feedback.currentMessage, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                feedback.errorDetails?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }

        LoginCard(stringResource(R.string.login_discovered_scan)) {
            // Disabled while a scan runs, so discover() is not called again from here until that
            // scan ends.
            OutlinedButton(onClick = { viewModel.discover() }, enabled = !state.isDiscovering, modifier = Modifier.fillMaxWidth()) {
                if (state.isDiscovering) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                else Text(stringResource(R.string.login_discovered_scan))
            }
            state.discoveryError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The empty note needs all three conditions: a scan has run, it found nothing, and it
            // did not fail. Before the first scan, or after an error, the note stays hidden.
            if (state.discoveryAttempted && state.discoveredDevices.isEmpty() && state.discoveryError == null) {
                Text(stringResource(R.string.login_discovered_empty), style = MaterialTheme.typography.bodySmall)
            }
            state.discoveredDevices.forEach { device ->
                Row(
                    Modifier.fillMaxWidth().clickable { viewModel.useDiscovered(device) }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        // A device with a null identity shows its host as the title.
                        Text(device.identity ?: device.host, fontWeight = FontWeight.SemiBold)
                        // listOfNotNull drops null fields, so a device with a host and version but
                        // no board reads "host · version".
                        Text(listOfNotNull(device.host, device.board, device.version).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
        // Leaves a gap after the last card so the scan results do not sit flush with the bottom
        // edge when scrolled to the end.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Card with a bold title, then the caller's content, stacked with 10 dp gaps; all three sections
 * of the screen use it.
 */
@Composable
private fun LoginCard(title: String, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            content()
        }
    }
}

/**
 * Controlled single-line field: value always comes from the caller's state. An onChange that does
 * not store the new text leaves the field showing the old text.
 */
@Composable
private fun Field(
    value: String,
    label: String,
    isError: Boolean,
    keyboardType: KeyboardType = KeyboardType.Text,
    secret: Boolean = false,
    onChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** Whether a remembered switch is on (StateResetAction2 reads the login's TLS switch with it). */
internal fun isActive(state: MutableState<Boolean>): Boolean = state.value
