/*
 * Builds the expanded body of one user's card: a details card when the user has a comment or
 * shared users, then a row with a switch and edit and delete buttons. The switch never changes the
 * user itself. It only raises a remembered dialog flag, and the dialog that opens hands onConfirm
 * to its confirm button. The caller's enabled flag turns the switch and both buttons on or off
 * together.
 */
package app.ui.usermanager2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.network2.User
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.MaterialTheme.colorScheme
import app.icons.AppIcons

/**
 * Expanded body of a user card: the optional details card, the enable/disable
 * switch with its confirmation dialog, and the edit and delete buttons.
 */
class UserCardContent(
    val user: User,
    val onConfirm: () -> Unit,
    val enabled: Boolean,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit
) {
    /**
     * Extends AnimatedVisibilityScope, so it must be invoked inside an AnimatedVisibility content
     * lambda; the scope's own members are not used here.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Details area, shown only when there is a comment or shared users
            if (!user.comment.isNullOrBlank() || !user.sharedUsers.isNullOrBlank()) {
                // A flat card padded 10dp horizontally and 8dp vertically. It appears only when
                // one of the two fields has non-whitespace text; for example, a comment of "  "
                // with null sharedUsers shows no card.
                app.ui.common.AppCard(
                    contentPadding = PaddingValues(10.dp, 8.dp),
                    elevated = false,
                    enableContainerAnimation = true
                ) {
                    app.ui.usermanager2.UserCardDetails(user = user)
                }
            }

            // Kept across recompositions, but it resets to false if this content leaves
            // composition.
            val showDialog = remember { mutableStateOf(false) }
            // The dialog is the only path to onConfirm. Until the caller supplies an updated user,
            // the switch keeps showing user.disabled.
            if (showDialog.value) {
                val shape = RoundedCornerShape(20.dp)
                // Tapping outside or pressing back clears the flag. The dismiss button receives
                // the same state object, and the confirm button also receives onConfirm.
                AlertDialog(
                    onDismissRequest = remember { { showDialog.value = false } },
                    confirmButton = {
                        app.ui.usermanager2.UserCardConfirmButton(user, onConfirm, showDialog)
                    },
                    dismissButton = {
                        app.ui.usermanager2.UserCardContentTextButton(showDialog)
                    },
                    title = {
                        app.ui.usermanager2.UserCardDialogTitle(user)
                    },
                    text = {
                        app.ui.usermanager2.UserCardDialogText(user)
                    },
                    shape = shape
                )
            }

            // Actions row
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Enable/disable switch; a change asks for confirmation first
                Text(
                    text = stringResource(if (user.disabled) R.string.action_enable else R.string.action_disable),
                    color = colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
                // Checked means the user is enabled, while the label before it names the opposite
                // action. A disabled user shows an unchecked switch next to the enable text. The
                // new checked value is ignored, so any toggle just opens the dialog.
                Switch(
                    modifier = Modifier.padding(start = 4.dp),
                    checked = !user.disabled,
                    onCheckedChange = remember { { showDialog.value = true } },
                    enabled = enabled,
                )

                // Spacer to push management icons to the far right
                Spacer(modifier = Modifier.weight(1f))
                // Edit and delete buttons
                app.ui.common.AppIconActionButton(
                    icon = AppIcons.editIcon(),
                    onClick = y5.rememberClickAction(androidx.compose.runtime.remember(onEdit) { { onEdit() } }),
                    color = colorScheme.tertiary,
                    enabled = enabled
                )
                
                // Wrapped the same way as edit: a lambda remembered per callback instance, passed
                // through y5.rememberClickAction, and gated by enabled.
                app.ui.common.AppIconActionButton(
                    icon = AppIcons.deleteIcon(),
                    onClick = y5.rememberClickAction(androidx.compose.runtime.remember(onDelete) { { onDelete() } }),
                    color = colorScheme.error,
                    enabled = enabled
                )
            }
        }
    }

}
