/*
 * Runs one bulk change of hotspot server states for the card generator screen, using the host view
 * model's shared state flow and its hotspot repository. It first marks the state as updating and
 * clears any earlier error, then calls the repository once per server in list order. Every state
 * change is a compare-and-set retry loop, so a write never overwrites a change another writer made
 * in between. On success it posts a toast message and calls host.retry to reload. On failure it
 * clears the busy flag and then records either an API error flag or a generic localized message.
 */
package ui.cardgenerator

import app.ui.common.ToastType
import app.mikrotik.api.ApiException
import app.network2.HotspotServer
import com.galnemex.mikrotik.R
import ui.accesspoints.CoroutineUtils

// Sets the disabled state of every hotspot server that has an id, then reports
// the outcome through the UI state and reloads on success.
class ToggleHotspotServersCoroutine(
    private val host: HotspotCardViewModel,
    private val servers: List<HotspotServer>,
    private val enable: Boolean
) {
    suspend fun run() {
        val context = host.context
        val mutableState = host.mutableState
        // Loops until no other writer has changed the state between the read and the write;
        // clearing errorMessage here hides a message left by an earlier attempt.
        while (true) {
            val value: UiState = mutableState.value
            if (mutableState.compareAndSet(
                    value,
                    value.copy(errorMessage = null, isUpdatingHotspotServers = true)
                )
            ) break
        }
        runCatching {
            servers.forEach {
                // A server with a null id is skipped rather than treated as a failure, so a list
                // of only id-less servers still ends in the success branch.
                val id: String = it.id ?: return@forEach
                // A throw here ends the whole forEach, so servers later in the list keep their old
                // state while earlier ones keep their new state.
                host.hotspotRepository.setHotspotDisabled(
                    id,
                    enable
                )
            }
        }.onSuccess {
            while (true) {
                val value: UiState = mutableState.value
                if (mutableState.compareAndSet(
                        value,
                        value.copy(
                            successMessage = if (enable) {
                                CoroutineUtils.getLocalizedString(
                                    context,
                                    R.string.card_hotspot_servers_disabled_success
                                )
                            } else {
                                CoroutineUtils.getLocalizedString(
                                    context,
                                    R.string.card_hotspot_servers_enabled_success
                                )
                            },
                            success = ToastType.SUCCESS,
                            isUpdatingHotspotServers = false
                        )
                    )
                ) break
            }
            // The reload starts only after the success message and cleared busy flag have been
            // written.
            host.retry()
        }.onFailure { e ->
            while (true) {
                val value: UiState = mutableState.value
                if (mutableState.compareAndSet(
                        value,
                        value.copy(isUpdatingHotspotServers = false)
                    )
                ) break
            }
            // An ApiException only sets isApiError and leaves errorMessage null; any other
            // exception gets the generic localized message.
            if (e is ApiException) {
                while (true) {
                    val value2: UiState = mutableState.value
                    if (mutableState.compareAndSet(
                            value2,
                            value2.copy(isApiError = true)
                        )
                    ) break
                }
            } else {
                while (true) {
                    val value3: UiState = mutableState.value
                    if (mutableState.compareAndSet(
                            value3,
                            value3.copy(
                                errorMessage = CoroutineUtils.getLocalizedString(
                                    context,
                                    R.string.card_error_hotspot_server_state
                                )
                            )
                        )
                    ) break
                }
            }
        }
    }
}
