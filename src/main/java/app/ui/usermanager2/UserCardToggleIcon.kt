/*
 * Shows the title row for toggling a user's enabled state. It picks the icon, tint and label from
 * the user's current disabled flag, so the row always offers the opposite action.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.network2.User

import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
private fun UserCardToggleIcon(user: User) {
    val isDisabled = user.disabled
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A disabled user gets the enable icon in the primary colour, while an enabled user gets
        // the disable icon in the error colour.
        Icon(
            imageVector = if (isDisabled) AppIcons.enableIcon() else AppIcons.disableIcon(),
            contentDescription = null,
            tint = if (isDisabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
        )
        Text(
            if (isDisabled) stringResource(R.string.um_toggle_enable_title) else stringResource(R.string.um_toggle_disable_title),
            fontWeight = FontWeight.Bold
        )
    }
}
