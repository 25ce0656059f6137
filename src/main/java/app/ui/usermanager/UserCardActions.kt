/*
 * Builds the expanded action area of a user card. An optional highlighted card shows the user's
 * details. Below it, a row holds a labelled enable/disable switch followed by edit and delete
 * buttons. The caller owns all state: the user value decides what is shown, and the four callbacks
 * are passed on as they are. Because it extends AnimatedVisibilityScope, it can only be called
 * inside animated visibility content.
 */
package app.ui.usermanager

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

import app.network2.UserManagerUser
import app.ui.common.AppCard
import app.ui.common.AppIconActionButton
import app.icons.AppIcons

@Composable
fun AnimatedVisibilityScope.UserCardActions(
    user: UserManagerUser,
    onToggle: () -> Unit,
    onEdit: () -> Unit,
    enabled: Boolean,
    onDelete: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This is true when at least one of the five optional text fields has non-blank text. For
        // example, if everything is null or whitespace except a comment of "vip", it is true. If
        // all five are blank, the detail card is skipped so no empty highlighted box appears.
        val hasDetails = !user.customer.isNullOrBlank() || !user.ipAddress.isNullOrBlank() ||
                !user.lastSeen.isNullOrBlank() || !user.comment.isNullOrBlank() || !user.sharedUsers.isNullOrBlank()

        if (hasDetails) {
            AppCard(
                Modifier,
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                bordered = false,
                highlighted = true
            ) {
                // The detail content is built from the user and then invoked with this card's
                // content scope as its receiver.
                UserCardContent(user).invoke(this)
            }
        }

        // Enable / Disable Switch and Action Buttons
        val isDisabled = user.disabled
        // The label names the action the switch would perform, not the current state. A disabled
        // user shows the enable label next to an unchecked switch.
        val switchLabel = if (isDisabled) stringResource(R.string.action_enable) else stringResource(R.string.action_disable)
        
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = switchLabel,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Switch(
                checked = !isDisabled,
                onCheckedChange = { onToggle() },
                modifier = Modifier.padding(start = 4.dp)
            )
            
            // The weighted spacer takes the leftover width, which pushes the edit and delete
            // buttons to the end of the row.
            Spacer(Modifier.weight(1f))
            
            // The enabled flag applies only to edit and delete. The switch has no such gate and
            // stays usable even when enabled is false.
            AppIconActionButton(
                onClick = onEdit,
                icon = AppIcons.edit(),
                tint = MaterialTheme.colorScheme.primary,
                enabled = enabled
            )
            
            AppIconActionButton(
                onClick = onDelete,
                icon = AppIcons.delete(),
                tint = MaterialTheme.colorScheme.error,
                enabled = enabled
            )
        }
    }
}
