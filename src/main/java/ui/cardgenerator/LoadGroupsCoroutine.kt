package ui.cardgenerator

import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.UserManagerProfile
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Fetches groups in parallel with the profiles; a profile failure ends the load early, and only
 * groups are kept from it.
 */
internal suspend fun CoroutineScope.loadGroups(viewModel: CardGenViewModel) {
    val groupsDeferred = async {
    viewModel.fetchGroupsUseCase()
    }

    val profileResult = runCatching {
    viewModel.profileRepo.fetchUserProfiles()
    }

    val profiles = profileResult.getOrNull().orEmpty()
        .map { profile ->
            UserManagerProfile(
                name = profile.name,
                profileId = profile.id,
                validity = profile.validity,
                price = profile.price
            )
        }

    val profileException = profileResult.exceptionOrNull()

    // On profile failure profilesLoading is not cleared here and runtime limits are not requested.
    if (profileException != null) {
    // The groups are still shown when only the profiles failed to load
    val fallbackGroups = groupsDeferred.await().getOrDefault(emptyList()).map { group -> group.name }
    // Keeps the previous users when the fallback list is empty, so a failed group fetch does not
    // wipe them.
    if (fallbackGroups.isNotEmpty()) {
    viewModel.stateFlow.update { current ->
    current.copy(users = fallbackGroups)
    }
    }

    // API errors raise a flag instead of a message, clearing any earlier message.
    if (profileException is ApiException) {
    viewModel.stateFlow.update { current ->
    current.copy(errorMessage = null, profilesApiError = true)
    }
    } else {
    viewModel.stateFlow.update { current ->
    current.copy(errorMessage = viewModel.context.getString(R.string.card_error_profiles_load))
    }
    }
return
    }

    val groupsResult = groupsDeferred.await()

    // A group failure sets its own message but still lets the profiles apply with an empty group
    // list.
    val groups = groupsResult.getOrElse { error ->
    viewModel.stateFlow.update { current ->
    current.copy(
    groupsErrorMessage = viewModel.context.getString(
    R.string.error_groups_load_failed,
    error.message.orEmpty()
    )
    )
    }
    emptyList()
    }.map { group -> group.name }

    viewModel.stateFlow.update { current ->
    val selectedProfile = profiles.firstOrNull()
    // An existing selection wins; otherwise the first profile is selected, or blank when there are
    // none.
    val selectedProfileName = current.selectedProfileName.ifBlank {
    selectedProfile?.name.orEmpty()
    }
    val selectedProfileId = current.selectedProfileId ?: selectedProfile?.profileId
    val activeProfile = profiles.firstOrNull { it.name == selectedProfileName } ?: selectedProfile
    current.copy(
    customers = profiles,
    selectedProfileName = selectedProfileName,
    selectedProfileId = selectedProfileId,
    users = groups,
    selectedUser = if (selectedProfileName in groups) {
    selectedProfileName
    } else {
    current.selectedUser
    },
    profilesLoading = false,
    validityDays = activeProfile
    ?.let(viewModel::resolveDuration)
    ?: current.validityDays,
    errorMessage = null
    )
    }

    val activeName = viewModel.stateFlow.value.selectedProfileName
    // The new request id lets a newer load supersede limits from an older one.
    val requestId = viewModel.runtimeLimitsRequestId.incrementAndGet()
    viewModel.viewModelScope.launch {
    viewModel.loadRuntimeLimits(activeName, requestId)
    }


        }
