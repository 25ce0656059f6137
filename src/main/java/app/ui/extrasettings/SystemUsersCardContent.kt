/*
 * Renders the body of a system-users section in the same three states as the customers card: a
 * spinner while loading, an empty-state message, or one card per user with edit and delete
 * actions. A bottom row always follows, with an icon-only add button at the start and a refresh
 * button at the end. Both buttons are routed through SharedUiComponents.rememberDebouncedClick.
 * All data and actions come from the caller, and the composable only forwards each user back
 * through the callbacks.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.SystemUser
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

@Composable
fun SystemUsersCardContent(
    isLoading: Boolean,
    systemUsers: List<SystemUser>,
    onUserEdit: (SystemUser) -> Unit,
    onUserDelete: (SystemUser) -> Unit,
    onAddUser: () -> Unit,
    onRefresh: () -> Unit,
) {
    // isLoading is checked first, so any list passed in stays hidden while it is true. The empty
    // message shows only once loading has finished with zero users.
    when {
        isLoading -> {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    strokeWidth = 2.dp
                )
            }
        }

        systemUsers.isEmpty() -> {
            Text(
                text = stringResource(R.string.extra_sysuser_empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        else -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                for (user in systemUsers) {
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(
                                alpha = 0.5f
                            )
                        )
                    ) {
                        // Each lambda captures its own loop variable, so edit or delete on one
                        // card passes that exact SystemUser object to onUserEdit or onUserDelete.
                        SystemUserCard(
                            systemUser = user,
                            onEdit = { onUserEdit(user) },
                            onDelete = { onUserDelete(user) }
                        )
                    }
                }
            }
        }
    }

    // Same spacer as the customers card, keeping both sections aligned.
    Spacer(Modifier.height(4.dp))
    // SpaceBetween pushes the add button to the start and the refresh button to the end of the
    // full-width row. Like the customers row, it renders in all three states.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // remember keyed on onAddUser keeps one lambda instance until the caller supplies a new
        // callback, so the debounced wrapper receives a stable input.
        val onAdd = remember(onAddUser) { { onAddUser() } }
        Button(
            onClick = SharedUiComponents.rememberDebouncedClick(onAdd),
            shape = RoundedCornerShape(12.dp)
        ) {
            // The button content is only a person icon, with no text and a null
            // contentDescription.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Person, contentDescription = null, modifier = Modifier.size(18.dp))
            }
        }
        // Refresh follows the same pattern: one remembered lambda per onRefresh instance, wrapped
        // by rememberDebouncedClick.
        val onRefreshClick = remember(onRefresh) { { onRefresh() } }
        IconButton(onClick = SharedUiComponents.rememberDebouncedClick(onRefreshClick)) {
            Icon(Icons.Default.Refresh, contentDescription = "Refresh")
        }
    }
}
