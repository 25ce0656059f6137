/*
 * Runs one refresh task for a router, chosen by variant. Variants 0 and 1 collect a links flow
 * into RouterStateCollector, 2 removes the trimmed router ID from a string set in the settings
 * DataStore, and 3 to 5 and the else branch reload notes, tags, custom names and pinned devices.
 * Variant 6 restores stored devices and starts reachability checks. Loaded data is published only
 * if routerSelection still points at routerId when the load ends, so results from an earlier
 * selection are dropped.
 */
package ui.accesspoints

import androidx.datastore.preferences.core.edit
import app.settings2.DataStoreHolder
import app.settings2.FlowBridge
import app.settings2.LoadRouterLinks
import app.settings2.RemoveFromStringSet
import app.settings2.TransformedFlow
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus

internal class RouterDeviceRefreshJob(
    private val viewModel: ApDiscoveryViewModel,
    private val routerId: String?,
    private val variant: Int,
) {

    suspend fun run() {
        when (variant) {
            0 -> {
                val repository = viewModel.linkRepository
                // A null or blank routerId collects a FlowBridge over an empty list instead of
                // querying linkDao.
                val links = if (!routerId.isNullOrBlank()) {
                    TransformedFlow(repository.linkDao.getLinksForRouter(routerId), 12)
                } else {
                    FlowBridge(emptyList<Any>(), 2)
                }
                links.collect(RouterStateCollector(viewModel, routerId, 0))
            }
            1 -> {
                val repository = viewModel.linkRepository
                // Variant 1 trims the ID first; if it is blank after trimming, it reads the
                // DataStore data instead of loading router links.
                val trimmed = routerId?.trim().orEmpty()
                val links = if (trimmed.isBlank()) {
                    androidx.room.q_2(DataStoreHolder.dataStore(repository.context).data, repository, 3)
                } else {
                    FlowBridge(LoadRouterLinks(repository, trimmed, null))
                }
                links.collect(RouterStateCollector(viewModel, routerId, 1))
            }
            2 -> {
                // Variant 2 needs a non-null routerId; null throws here.
                val trimmed = routerId!!.trim()
                viewModel.settingsStore.dataStore.edit(RemoveFromStringSet(trimmed, null))
            }
            3 -> {
                val notes = viewModel.deviceMetadataStore.loadDeviceNotes(routerId)
                if (viewModel.routerSelection.currentRouterId() == routerId) {
                    viewModel.deviceNotes.value = notes
                }
            }
            4 -> {
                val tags = viewModel.deviceMetadataStore.loadDeviceTags(routerId)
                if (viewModel.routerSelection.currentRouterId() == routerId) {
                    viewModel.deviceTags.value = tags
                }
            }
            5 -> {
                val names = viewModel.deviceMetadataStore.loadCustomNames(routerId)
                if (viewModel.routerSelection.currentRouterId() == routerId) {
                    viewModel.customNames.value = names
                }
            }
            6 -> {
                val devices: List<AccessPointDevice> = viewModel.deviceRepository.loadDevices(routerId)
                if (viewModel.routerSelection.currentRouterId() == routerId) {
                    for (device in devices) {
                        // Devices with a blank mergeKey are skipped, and a later device with the
                        // same key replaces an earlier one.
                        val mergeKey = device.mergeKey
                        if (mergeKey.isNotBlank()) {
                            // Stored devices start with an unknown reachability until they are checked again.
                            viewModel.devicesByKey[mergeKey] = device.copy(
                                isReachable = false,
                                reachabilityStatus = DeviceReachabilityStatus.UNKNOWN,
                                reachabilityCheckedAt = 0L,
                            )
                        }
                    }
                    // The list refresh and the scheduled reachability checks run only after all
                    // stored devices are merged, and only while this router is selected.
                    viewModel.refreshDeviceList(null, null)
                    viewModel.scheduleReachabilityChecks()
                }
            }
            else -> {
                val pinned = viewModel.deviceMetadataStore.loadPinnedDevices(routerId)
                if (viewModel.routerSelection.currentRouterId() == routerId) {
                    viewModel.pinnedDevices.value = pinned
                }
            }
        }
    }
}
