/*
 * Builds the single-card confirmation content from dashboard state and a username supplied
 * separately by the caller. The class is itself a composable function of ColumnScope, so an
 * instance can be passed wherever card content of that type is expected. The erased three-argument
 * invoke forwards to ComposableBridge, and the composable override draws the rows. Every row after
 * the username depends on its value, so the card can show from one to four rows.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Content of the single-card confirmation card in AddSingleCardV7Dialog:
 * the username, followed by profile, group and password rows when they
 * are not blank (the password only when it is enabled).
 */
class CredentialsCardContent(val card: DashboardUiState, val username: String) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The three state values are read once into locals, so each blank check and the text it
        // guards use the same string.
        val profile = this@CredentialsCardContent.card.v7SelectedProfileName
        val password = this@CredentialsCardContent.card.v7SinglePassword
        val group = this@CredentialsCardContent.card.v7SelectedGroupName
        // 12dp inner padding and 6dp between rows, with every row left-aligned.
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The icon has no content description, so accessibility services read only the
                // text beside it.
                Icon(imageVector = AppIcons.usernameIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
                // The username row has no blank check, so an empty username still produces a row
                // with just the formatted label.
                Text(text = stringResource(R.string.usermanager_card_username_value, this@CredentialsCardContent.username), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            }
            // isBlank is true for empty and whitespace-only strings, so a profile of "  " hides
            // this row.
            if (!profile.isBlank()) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(imageVector = AppIcons.profileIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(text = stringResource(R.string.card_confirm_profile_value, profile), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            if (!group.isBlank()) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(imageVector = AppIcons.groupIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(text = stringResource(R.string.dashboard_38, group), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            // Both conditions must hold: with the flag false a non-blank password stays hidden,
            // and with the flag true an empty password still hides the row.
            if (this@CredentialsCardContent.card.v7SinglePasswordEnabled && !password.isBlank()) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(imageVector = AppIcons.passwordIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(text = stringResource(R.string.dashboard_password_value, password), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
