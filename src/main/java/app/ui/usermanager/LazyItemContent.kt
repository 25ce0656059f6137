package app.ui.usermanager

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.network2.UserManagerProfile
import app.network2.UserManagerUser

// kind 0 renders profile items, kind 1 renders user items.
class LazyItemContent private constructor(
    val kind: Int,
    val state: UiState,
    val viewModel: UsersViewModel,
    val items: List<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The two secondary constructors differ only in the order of their parameters, and that order
     * picks the kind. Swapping the arguments at a call site silently switches between profile
     * rendering and user rendering.
     */
    constructor(items: List<*>, state: UiState, viewModel: UsersViewModel) : this(0, state, viewModel, items)

    constructor(items: List<*>, viewModel: UsersViewModel, state: UiState) : this(1, state, viewModel, items)

    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        when (kind) {
            0 -> {
                // The cast assumes the list holds only profiles. Any other element type throws
                // ClassCastException.
                val profile = items[p2] as UserManagerProfile
                // A limitation applies only when its raw owner equals the profile's raw owner and
                // its name is listed by the profile. Two null owners count as equal.
                val profileLimitations =
                    state.limitations.filter { limitation ->
                        limitation.raw["owner"] == profile.raw["owner"] &&
                            profile.limitationNames.contains(limitation.name)
                    }
                profileCard(
                    profile = profile,
                    limitations = profileLimitations,
                    isExpanded = state.selectedProfile?.name == profile.name,
                    onToggle = { viewModel.toggleProfileExpansion(profile) },
                    onDelete = { viewModel.deleteProfile(profile) },
                    onGenerateLimited = { viewModel.generateLimitedUsers(profile) },
                    onAddLimitation = { viewModel.showProfileLimitationModal(profile, null) },
                )
            }

            else -> {
                val user = items[p2] as UserManagerUser
                UserCard(
                    user = user,
                    status = viewModel.getUserStatus(user),
                    isEnabled = !state.isLoading && !state.isBulkDeleting,
                    isSelected = user.id != null && state.selectedUserIds.contains(user.id),
                    isSelectionMode = state.isBulkDeleting,
                    onUserClick = { viewModel.editUser(user) },
                    onToggleDisabled = { viewModel.toggleUserDisabled(user) },
                    onResetPassword = { viewModel.resetUserPassword(user) },
                    onDelete = { viewModel.deleteUser(user) },
                )
            }
        }
    }
}
