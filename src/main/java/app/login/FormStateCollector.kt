/*
 * Routes values from several flows into the view model's uiState, one collector instance per flow,
 * with caseIndex choosing which field an emission feeds. Each branch casts the value to the type
 * it expects and applies a MutableStateFlow.update copy, so a flow wired to the wrong index fails
 * with a ClassCastException. Index 2 also reconciles the VPN selection against the new list, index
 * 3 turns one VPN event into several flags, and every other unlisted index also writes
 * discoveryState.
 */
package app.login

import app.settings2.RouterKinds
import app.settings2.VpnEntry
import app.vpn.ConnectedState
import app.vpn.ConnectingState
import app.vpn.DisconnectedState
import app.vpn.ErrorState
import app.vpn.VpnEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class FormStateCollector(
    val viewModel: RouterLoginViewModel,
    val caseIndex: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The index fixes how an emission is read: 0 busy, 1 permission, 2 entry list, 3 VPN
        // event, 4 discovering, anything else attempted.
        when (caseIndex) {
            0 -> {
                val busy = value as Boolean
                viewModel.uiState.update { it.copy(isBusy = busy) }
            }

            1 -> {
                val needed = value as Boolean
                viewModel.uiState.update { it.copy(vpnNeedsPermission = needed) }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val raw = value as List<VpnEntry>
                // Entries whose id RouterKinds rejects are dropped here, so they are neither
                // stored nor offered as fallback selections.
                val entries = raw.filter { RouterKinds.isValid(it.id) }
                viewModel.uiState.update { s ->
                    val active = s.activeVpnSession
                    val sel = s.selectedVpnId
                    // Example: with entries A (router r1) and B (router r2), no active session, a
                    // selected id no longer listed and selectedRouterId r2, the result is B; if no
                    // entry matches the router, it is A.
                    val selectedStillOk = sel != null && entries.any { it.id == sel }
                    // An active session wins; otherwise keep a still-listed selection,
                    // else prefer the entry of the selected router, else the first entry.
                    val newSelected = when {
                        active != null -> active.vpnEntryId
                        entries.isEmpty() -> null
                        selectedStillOk -> sel
                        else -> entries
                            .firstOrNull { it.routerId == s.selectedRouterId }?.id
                            ?: entries.first().id
                    }
                    s.copy(vpnEntries = entries, selectedVpnId = newSelected)
                }
            }

            3 -> {
                val event = value as VpnEvent
                // Connecting and Connected clear any toast, Error keeps the failed session and
                // shows its message, and Disconnected drops the session but leaves toastMessage
                // and selectedVpnId as they were.
                viewModel.uiState.update { s ->
                    when (event) {
                        is ConnectingState -> s.copy(
                            activeVpnSession = event.session,
                            isVpnConnecting = true,
                            loginSucceeded = false,
                            toastMessage = null,
                        )

                        is ConnectedState -> s.copy(
                            activeVpnSession = event.session,
                            selectedVpnId = event.session.vpnEntryId,
                            isVpnConnecting = false,
                            loginSucceeded = true,
                            toastMessage = null,
                        )

                        is ErrorState -> s.copy(
                            activeVpnSession = event.session,
                            isVpnConnecting = false,
                            loginSucceeded = false,
                            toastMessage = event.message,
                        )

                        is DisconnectedState -> s.copy(
                            activeVpnSession = null,
                            isVpnConnecting = false,
                            loginSucceeded = false,
                        )
                    }
                }
            }

            4 -> {
                val discovering = value as Boolean
                viewModel.uiState.update { it.copy(isDiscovering = discovering) }
            }

            else -> {
                val attempted = value as Boolean
                // The plain field on discoveryState is set first, outside the state flow, and then
                // mirrored into uiState.
                viewModel.discoveryState.attempted = attempted
                viewModel.uiState.update { it.copy(discoveryAttempted = attempted) }
            }
        }
    }

}
