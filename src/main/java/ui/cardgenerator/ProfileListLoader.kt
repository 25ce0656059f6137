/*
 * Loads the customer and profile lists into the card generator's shared state, then starts
 * template resolution for the profile whose validity is shown. Customers are fetched first and
 * reused in both outcomes of the profile fetch, so the customer list and match refresh even when
 * profiles fail. On a profile failure, profiles and selection stay as they were: an ApiException
 * only sets apiError, and any other error sets a toast.
 */
package ui.cardgenerator

import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.UserManagerProfile
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ProfileListLoader(private val viewModel: HotspotCardViewModel) {
   suspend fun load() {
        // A failed customer fetch is not reported; it turns into an empty list.
        val customerResult = runCatching { viewModel.userManagerRepository.listCustomers() }
        val customersAfter = customerResult.getOrElse { emptyList() }
        runCatching { viewModel.userManagerRepository.getProfiles() }
            .onSuccess { profiles ->
                var validityProfile: UserManagerProfile? = null
                // validityProfile is written inside the update lambda, so if update reruns the
                // lambda, the value from its last run is the one used after the update.
                viewModel.mutableState.update { current ->
                    val selectedProfile = current.selectedProfileName.ifBlank { profiles.firstOrNull()?.name.orEmpty() }
                    val selectedProfileId = current.selectedProfileId ?: profiles.firstOrNull()?.profileId
                    validityProfile = profiles.firstOrNull { it.name == selectedProfile }
                        ?: profiles.firstOrNull()
                    // With an empty profile list there is no validity profile, so the current
                    // duration is kept.
                    val defaultValidity = validityProfile?.let { viewModel.formatValidity(it) }
                        ?: current.duration
                    current.copy(
                        profiles = profiles,
                        customers = customersAfter,
                        customer = findCustomerMatch(customersAfter, current.customer, viewModel.searchPrefix),
                        selectedProfileName = selectedProfile,
                        selectedProfileId = selectedProfileId,
                        duration = defaultValidity,
                        toastMessage = null
                    )
                }
                validityProfile?.let {
                    // Each launch takes a fresh value from requestCounter and hands it to the task
                    // with the profile name.
                    val requestId = viewModel.requestCounter.incrementAndGet()
                    viewModel.viewModelScope.launch { ResolveTemplateTask(viewModel, it.name, requestId).run() }
                }
            }
            .onFailure { throwable ->
                viewModel.mutableState.update { current ->
                    current.copy(
                        customers = customersAfter,
                        customer = findCustomerMatch(customersAfter, current.customer, viewModel.searchPrefix),
                        toastMessage = if (throwable is ApiException) null else viewModel.context.getString(R.string.card_error_profiles_load),
                        apiError = if (throwable is ApiException) true else current.apiError
                    )
                }
            }
   }
}
