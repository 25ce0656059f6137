/*
 * Runs a profile load inside the subscriber service's transaction and drops the result if a newer
 * request or a lost scope has made it stale. Otherwise it merges the loaded profile, limitations,
 * owner groups and usernames into the editor state. With addDuplicateSuffix it turns the loaded
 * profile into an unsaved copy.
 */
package app.ui.usermanager

import app.network2.UserManagerProfile
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException

/** Loads the profile being edited into the editor state, reporting a failure as an error. */
internal class UserListRefresher(
    private val viewModel: UsersViewModel,
    private val generation: Long,
    private val ownerSpec: UserManagerProfile?,
    private val userTemplate: ProfileForm,
    private val skipValidation: Boolean,
    private val addDuplicateSuffix: Boolean,
) {
    suspend fun run() {
        try {
            val result = viewModel.subscriberService.runTransaction {
                ProfileLoadCoroutine(viewModel, ownerSpec, userTemplate, skipValidation)
            }
            val scope = result.first
            val (user, usernames) = result.second
            // A newer request bumps requestCounter, so an older run returns without touching
            // state.
            if (generation != viewModel.requestCounter || !viewModel.subscriberService.hasScope(scope)) return
            viewModel.pendingAction = scope
            val profileResult = user
            val profile = profileResult.first
            val limitations = profileResult.second
            val groups = profileResult.third
            viewModel.state.update { state ->
                val editingProfile = state.editingProfile ?: return@update state
                val owner = profile?.raw?.get("owner") as String?
                    ?: editingProfile.owner.ifBlank { UsersViewModel.buildFilterText(2, usernames, viewModel) }
                // Without a loaded profile, the current one is kept and only its owner is filled
                // in. The owner comes from the existing owner or, if that is blank, is built from
                // the usernames.
                val refreshed = profile?.let { found ->
                    val foundLimitations = limitations.filter { it.profileName == found.name }
                    UsersViewModel.toDetailModel(found, foundLimitations, groups)
                } ?: editingProfile.copy(owner = owner)
                val editingUser = if (addDuplicateSuffix) {
                    // The copy drops the profile id and each binding id, and appends the localized
                    // duplicate suffix to the name.
                    refreshed.copy(
                        id = null,
                        name = refreshed.name + " " + viewModel.context.getString(R.string.duplicate_suffix),
                        bindings = refreshed.bindings.map { it.copy(id = null) },
                    )
                } else refreshed
                state.copy(
                    isLoadingProfile = false,
                    editingProfile = editingUser,
                    errorMessage = null,
                    fatalError = false,
                    namesForUniqueness = usernames,
                    ownerOptions = groups,
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it is not reported as a load error.
            throw e
        } catch (e: Exception) {
            if (generation != viewModel.requestCounter) return
            viewModel.state.update { state ->
                state.copy(isLoadingProfile = false, errorMessage = UsersViewModel.translateError(viewModel, e.message), fatalError = true)
            }
        }
    }

}
