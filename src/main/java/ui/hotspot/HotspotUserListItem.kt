/*
 * Renders one row of a lazy list of hotspot users as a clickable card. The class holds the list
 * and the callbacks, so invoke() only needs the item scope and an index. For the user at that
 * index, it checks whether the row is in the selection held by filterState and whether the user is
 * disabled, then picks the card color from those two flags. It passes the flags and every callback
 * to UserCardContent for the card body. Long-press and tap each wrap onSelect in a remembered
 * action object.
 */
package ui.hotspot

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network2.HotspotUser
import firewall.FieldCallbackAction

internal class HotspotUserListItem(
    private val users: ArrayList<HotspotUser>,
    private val filterState: UiState,
    private val onSelect: (HotspotUser) -> Unit,
    private val selectable: Boolean,
    private val onEdit: (HotspotUser) -> Unit,
    private val onDelete: (HotspotUser) -> Unit,
    private val onToggle: (HotspotUser) -> Unit,
    private val onCopy: (HotspotUser) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within users, or the list lookup throws IndexOutOfBoundsException.
        val user = users[index]

        val userId = user.id

        // A user with a null id is never shown as checked, even when selectedUserIds has entries.
        val isChecked =
            userId != null &&
                    filterState.selectedUserIds.contains(userId)

        // Only an explicit true counts, so a null disabled value renders as enabled.
        val isDisabled =
            user.disabled == true

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    onLongClick = remember(user, onSelect) {
                        ItemClickAction(user, onSelect)
                    },
                    onClick = remember(selectable, user, onSelect) {
                        FieldCallbackAction(
                            selectable,
                            user,
                            onSelect,
                            7
                        )
                    }
                ),
            shape =
                RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor =
                    when {
                        // Checked takes precedence over disabled: a user that is both shows
                        // primaryContainer at 70% alpha, and only unchecked disabled users get
                        // errorContainer.
                        isChecked -> {
                            MaterialTheme
                                .colorScheme
                                .primaryContainer
                                .copy(
                                    alpha = 0.7f
                                )
                        }
                        isDisabled -> {
                            MaterialTheme
                                .colorScheme
                                .errorContainer
                        }
                        else -> {
                            MaterialTheme
                                .colorScheme
                                .primaryContainer
                        }
                    }
            ),
            elevation =
                CardDefaults.cardElevation(
                    defaultElevation = 1.dp
                )
        ) {

            // The same isChecked and isDisabled values that chose the card color go to the
            // content, so the background and the card body agree.
            UserCardContent(
                selectable = selectable,
                isChecked = isChecked,
                user = user,
                onSelect = onSelect,
                isDisabled = isDisabled,
                onEdit = onEdit,
                onDelete = onDelete,
                onToggle = onToggle,
                onCopy = onCopy
            )
        }
    }
}
