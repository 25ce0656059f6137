package ui.cardgenerator

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mikrotik.api.ApiException
import app.network2.HotspotUserProfile

/**
 * Loads the hotspot user profiles and servers into the view model's state,
 * then regenerates the cards.
 */
internal suspend fun loadTemplates(vm: CardGeneratorViewModel) {
        val repo = vm.hotspotRepo
        val state = vm.state
        // Clears any earlier error before loading so a stale message doesn't outlive a retry.
        state.update { it.copy(isLoadingData = true, error = null) }
        try {
            val profiles = repo.getUserProfiles(false)
            val servers = repo.getHotspotServers()

            // Restore or set default selected profile
            var selectedProfile: HotspotUserProfile? = null
            state.update {
                val currentProfileName = it.selectedProfileName
                val defaultProfile = profiles.firstOrNull()
                val profileName = currentProfileName.ifBlank { defaultProfile?.name ?: "" }
                val profileId = it.selectedProfileId ?: defaultProfile?.id

                // Falls back to the first profile when the saved name matches none; null only when
                // the list is empty.
                selectedProfile = profiles.find { profile -> profile.name == profileName } ?: defaultProfile

                it.copy(
                    profiles = profiles.mapNotNull { profile -> profile.name },
                    servers = servers.map { server -> server.name },
                    isLoadingData = false,
                    selectedProfileName = profileName,
                    selectedProfileId = profileId,
                )
            }

            // Resolve template asynchronously for the selected profile
            val resolvedProfile = selectedProfile
            // With no profiles nothing is resolved, but cards are still regenerated below.
            if (resolvedProfile != null) {
                val name = resolvedProfile.name ?: ""
                // Each resolve gets a fresh id so a slower, older resolve can be told apart from
                // the latest one.
                val id = vm.idCounter.incrementAndGet()
                vm.viewModelScope.launch { SelectTemplateContinuation(id, name, vm) }
            }

            vm.generateCards()
        } catch (e: CancellationException) {
            // Rethrown so cancellation isn't reported as a load error by the generic handler
            // below.
            throw e
        } catch (e: ApiException) {
            // API failures set a flag instead of a message, so the UI can treat them apart from
            // other errors.
            state.update { it.copy(isLoadingData = false, loadDataError = e.localizedMessage) }
        } catch (e: Exception) {
            state.update { it.copy(isLoadingData = false, error = e.localizedMessage ?: e.toString()) }
        }
    }

/**
 * [loadTemplates] as a coroutine block, the form the menu's load action launches. [completion] is the
 * caller's frame; the block runs in the coroutine it is launched in.
 */
class LoadTemplatesAction(private val vm: CardGeneratorViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadTemplates(vm)
}
