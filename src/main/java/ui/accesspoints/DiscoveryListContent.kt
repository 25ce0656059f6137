/*
 * Fills a lazy list for the discovery screen, always starting with the controls item. While
 * discovering, only an animated onboarding card follows. Otherwise exactly one of three outcomes
 * is emitted, chosen in order by early returns. A finished scan with no results shows a terminal
 * empty view. Results that are all hidden by filters show a filter-empty view. Anything else
 * produces one card per device. Fixed string keys and device merge keys let the list keep item
 * identity across recompositions.
 */
package ui.accesspoints

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnemex.mikrotik.data.model.AccessPointDevice

internal class DiscoveryListContent(
    private val discovering: Boolean,
    private val discoveryResult: FinishedScanState?,
    private val items: ArrayList<Any?>,
    private val devices: List<AccessPointDevice>,
    private val viewModel: ApDiscoveryViewModel,
    private val filter: DeviceListPresentation,
    private val deviceTotal: Int,
    private val visibleTotal: Int,
    private val hiddenTotal: Int,
    private val filterState: MutableState<Any?>,
    private val deviceCount: State<List<Any?>>,
    private val selectedState: MutableState<Any?>,
    private val searchState: MutableState<Any?>,
    private val sortState: MutableState<Any?>,
    private val refreshState: MutableState<Any?>,
    private val scanState: MutableState<Any?>,
    private val scanCount: State<List<Any?>>,
    private val errorState: MutableState<Any?>,
    private val showOnboarding: Boolean,
    private val onboardingState: MutableState<Any?>,
    private val connectedCount: State<Int>,
    private val readyCount: State<Int>,
    private val expandedState: MutableState<Any?>,
    private val dismissState: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The controls come first in every state, so filtering and scan actions stay reachable.
        scope.item(key = "discovery-controls") {
            DeviceDiscoveryControls(
                viewModel,
                filter,
                deviceTotal,
                visibleTotal,
                hiddenTotal,
                filterState,
                deviceCount,
                selectedState,
                searchState,
                sortState,
                refreshState,
                scanState,
                scanCount,
                errorState,
            )
        }

        // Onboarding
        if (discovering) {
            // No device cards are emitted while discovering; showOnboarding only animates the
            // card's visibility.
            scope.item(key = "discovery-onboarding") {
                AccessPointsAnimatedSection(showOnboarding) {
                    DiscoveryOnboardingCard(viewModel, deviceCount, selectedState, onboardingState)
                }
            }
        } else {
            // A finished scan with zero results offers startDiscovery as the retry action and ends
            // the list.
            if (discoveryResult != null && scanCount.value.isEmpty()) {
                scope.item(key = "discovery-empty") { DiscoveryTerminalEmptyView(discoveryResult.outcome, viewModel::startDiscovery) }
                return
            }
            // Only the emptiness of items is checked here; the cards below come from devices. For
            // example, 5 scan results with 0 items shows the filter-empty view with 5 and a
            // clear-all action. Merge keys must be unique within devices, because a lazy list
            // rejects duplicate keys.
            if (items.isEmpty() && scanCount.value.isNotEmpty()) {
                scope.item(key = "discovery-filter-empty") { EmptyFilterResultView(scanCount.value.size, viewModel::clearAllFilters) }
                return
            }

            // Device list
            scope.items(
                devices,
                key = { device -> device.mergeKey },
                contentType = { "device" },
            ) { device ->
                AccessPointDeviceCard(
                    device,
                    connectedCount,
                    discoveryResult,
                    readyCount,
                    expandedState,
                    dismissState,
                )
            }
        }
    }
}
