/*
 * Renders one row of a lazy list by reading items at the given index and drawing either a profile
 * card or a user card. Both cards work from the shared UiState and UsersViewModel.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.network2.UserManagerProfile
import app.network2.UserManagerUser

// kind 0 renders profile items, kind 1 renders user items.
class LazyItemContent private constructor(
    val kind: Int,
    val state: UiState,
    val viewModel: UsersViewModel,
    val items: List<*>,
) : @Composable (LazyItemScope, Int) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    /**
     * The public constructors differ only in argument order: (items, state, viewModel) sets kind 0
     * for profiles, and (items, viewModel, state) sets kind 1 for users, so swapping the two
     * arguments switches the card type.
     */
    constructor(items: List<*>, state: UiState, viewModel: UsersViewModel) : this(0, state, viewModel, items)

    constructor(items: List<*>, viewModel: UsersViewModel, state: UiState) : this(1, state, viewModel, items)

    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        when (kind) {
            0 -> {
                // p2 is the row index and must lie within items; the cast throws if the list holds
                // anything other than profiles.
                val profile = items[p2] as UserManagerProfile
                val profileLimitations =
                    state.limitations.filter { limitation ->
                        limitation.raw["owner"] == profile.raw["owner"] &&
                            profile.limitationNames.contains(limitation.name)
                    }
                // Expansion is matched by name, so two profiles that share a name expand and
                // collapse together.
                ProfileCard(
                    profile = profile,
                    limitations = profileLimitations,
                    expanded = state.selectedProfile?.name == profile.name,
                    onToggle = { viewModel.toggleProfileExpansion(profile) },
                )
            }

            else -> {
                // Cards are disabled while a load or a bulk delete is running.
                val user = items[p2] as UserManagerUser
                // UserCard reads the selection from state and wires edit, toggle and delete to the
                // view model itself.
                UserCard(
                    user = user,
                    state = state,
                    viewModel = viewModel,
                    enabled = !state.isLoading && !state.isBulkDeleting,
                )
            }
        }
    }
}
