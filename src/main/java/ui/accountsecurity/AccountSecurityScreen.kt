/*
 * Builds the account password screen, where every section (the password form, an error and a
 * result) sits in a SecurityCard. The screen owns the form's field, error, result and saving state
 * and hands those holders to AccountSecurityForm. Nothing else here writes error or message, so
 * whatever the form puts there comes back as a card under it. The stored user id decides whether a
 * sign-in button is offered above the form.
 */
package ui.accountsecurity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.R

/** A card with an icon, a title and the section's content. */
@Composable
internal fun SecurityCard(title: String, icon: ImageVector, content: @Composable ColumnScope.() -> Unit) {
    // The card is full width with 18dp corners on the surface colour; the header and body layout
    // is left to SecurityCardSection.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        SecurityCardSection(icon, content, title)
    }
}

/**
 * The account_security route: change the account password with the current one; the result is
 * shown under the form. The session token comes from the stored session.
 */
@Composable
internal fun AccountSecurityScreen(
    navController: NavController,
    contentPadding: PaddingValues,
    enabled: Boolean,
) {
    val context = LocalContext.current
    val application = GalnemexApplication.instance
    val store = application.container.routerStore
    // Both flows read null until the store first emits, so for that moment the screen treats the
    // user as signed out and shows the sign-in button.
    val token = store.accessToken.collectAsState(initial = null)
    val userId = store.userId.collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    // These holders survive recomposition but not the screen leaving composition, so coming back
    // starts with empty fields and no message.
    val currentPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Signed out: the password belongs to an account, so the way in is the account sign-in.
        if (userId.value.isNullOrBlank()) {
            // The returnTo query names this route, account_security, for the sign-in route.
            OutlinedButton(onClick = { navController.navigate("account_login?returnTo=account_security") }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.account_login_5))
            }
        }
        // The form shows whether or not a user is signed in; while signed out, orEmpty hands it an
        // empty account id instead of null.
        SecurityCard(stringResource(R.string.account_security_save_password), Icons.Filled.Lock) {
            AccountSecurityForm(
                loadingState = token,
                context = context,
                repository = scope,
                application = application,
                accountId = userId.value.orEmpty(),
                serverAddress = "",
                currentPasswordState = currentPassword,
                errorState = error,
                supportingState = message,
                canSaveState = saving,
                newPasswordState = newPassword,
                confirmPasswordState = confirmPassword,
            )
        }
        // The error and result cards are independent, so both can show at once, the error card
        // first.
        error.value?.let { text ->
            SecurityCard(stringResource(R.string.account_login_3), Icons.Filled.Lock) {
                StatusCardContent(text, MaterialTheme.colorScheme.error)
            }
        }
        message.value?.let { text ->
            SecurityCard(stringResource(R.string.settings_request_submitted), Icons.Filled.Lock) {
                StatusCardContent(text, MaterialTheme.colorScheme.primary)
            }
        }
    }
}
