/*
 * Loads User Manager profiles and groups into the card generator state. Groups are fetched in an
 * async child of the receiving scope while profiles load inline. Profiles come from userManager
 * when showGroupSelector is set and from userManagerClient otherwise. A profile failure stores any
 * groups, clears profilesLoading and returns. Success merges profiles, groups, selection and
 * duration in one state update, then starts the detail load.
 */
package ui.cardgenerator

import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.UserManagerProfile
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.loadGroups(viewModel: CardGenViewModel) {
    viewModel.stateFlow.update { it.copy(profilesLoading = true) }
    val groupsDeferred = async {
    // Only User Manager 7 has groups; User Manager 6 cards go to a customer instead.
    runCatching { if (viewModel.stateFlow.value.showGroupSelector) viewModel.userManager.getGroups() else emptyList() }
    }

    val profileResult = runCatching {
    if (viewModel.stateFlow.value.showGroupSelector) {
        viewModel.userManager.getProfiles().map { UserManagerProfile(it.name, it.id, it.validity, it.price) }
    } else {
        // A null client makes checkNotNull throw inside runCatching, which leads to the generic
        // profile error below.
        checkNotNull(viewModel.userManagerClient).getProfiles()
    }
    }

    val profiles = profileResult.getOrNull().orEmpty()

    val profileException = profileResult.exceptionOrNull()

    // On profile failure the profile details are not requested.
    if (profileException != null) {
    // The groups are still shown when only the profiles failed to load
    val fallbackGroups = groupsDeferred.await().getOrDefault(emptyList())
    if (fallbackGroups.isNotEmpty()) {
    viewModel.stateFlow.update { current ->
    current.copy(groups = fallbackGroups)
    }
    }

    // An ApiException sets error to null. Any other failure shows the generic profile-load
    // message.
    if (profileException is ApiException) {
    viewModel.stateFlow.update { current ->
    current.copy(error = null, profilesLoading = false)
    }
    } else {
    viewModel.stateFlow.update { current ->
    current.copy(error = viewModel.context.getString(R.string.card_error_profiles_load), profilesLoading = false)
    }
    }
return
    }

    val groupsResult = groupsDeferred.await()

    // A group failure stores its message but still continues with no groups. The merge below keeps
    // that error instead of clearing it.
    val groups = groupsResult.getOrElse { error ->
    viewModel.stateFlow.update { current ->
    current.copy(
    error = viewModel.context.getString(
    R.string.error_groups_load_failed,
    error.message.orEmpty()
    )
    )
    }
    emptyList()
    }

    viewModel.stateFlow.update { current ->
    val selectedProfile = profiles.firstOrNull()
    // An existing selection is kept. Only a blank name falls back to the first profile.
    val selectedProfileName = current.selectedProfileName.ifBlank {
    selectedProfile?.name.orEmpty()
    }
    val selectedProfileId = current.selectedProfileId ?: selectedProfile?.id
    // Duration comes from the profile matching the name, or else the first one. It stays unchanged
    // when there are no profiles.
    val activeProfile = profiles.firstOrNull { it.name == selectedProfileName } ?: selectedProfile
    current.copy(
    profiles = profiles,
    selectedProfileName = selectedProfileName,
    selectedProfileId = selectedProfileId,
    groups = groups,
    selectedGroupName = if (selectedProfileName in groups) {
    selectedProfileName
    } else {
    current.selectedGroupName
    },
    profilesLoading = false,
    duration = activeProfile
    ?.let(viewModel::resolveDuration)
    ?: current.duration,
    error = if (groupsResult.isFailure) current.error else null
    )
    }

    val activeName = viewModel.stateFlow.value.selectedProfileName
    // The new request id lets a newer load supersede the details of an older one.
    val requestId = viewModel.requestCounter.incrementAndGet()
    // Launched in viewModelScope, so this function returns without waiting for the details.
    viewModel.viewModelScope.launch {
    viewModel.loadProfileDetails(activeName, requestId)
    }


        }
