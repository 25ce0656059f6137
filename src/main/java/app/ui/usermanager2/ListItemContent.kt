/*
 * Renders one row of a lazy list by index, drawing either a profile card or a user card and
 * routing that card's actions to the view model. Whether a row is selected or clickable comes from
 * the shared UI state, read fresh on each composition.
 */
package app.ui.usermanager2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.network2.User
import app.network2.UserProfile
import composelambda.LazyItemContent

// kind 0 renders profile rows, any other kind renders user rows
internal class ListItemContent(
    val items: List<Any>,
    val state: UiState,
    val handler: UserManagerViewModel,
    val kind: Int
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        if (kind == 0) {
            // The cast throws if an item does not match kind, so items and kind must always be
            // supplied together.
            val profile = items[index] as UserProfile
            profileCard(
                profile = profile,
                isSelected = state.selectedProfile?.name == profile.name,
                onSelect = { handler.selectProfile(profile) },
                onEdit = { handler.openUserForm(profile) },
                onDelete = { handler.deleteProfile(profile) }
            )
        } else {
            val user = items[index] as User
            // A user with no id is keyed by name, so id-less users sharing a name toggle one
            // selection entry.
            val userId = user.id ?: user.name
            userCard(
                user = user,
                isInteractive = !state.isLoading && !state.isBulkDeleting,
                isSelected = state.selectedUserIds.contains(userId),
                onToggleSelection = { handler.toggleUserSelection(userId) },
                onEdit = { handler.openUserForm(user) },
                onShowDetails = { handler.openUserSessionDetails(user) },
                onDelete = { handler.confirmDeleteUser(user) }
            )
        }
    }
}
