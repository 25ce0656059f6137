/*
 * Saves a device's custom name for a router in one of two ways chosen by variant. Variant 0 writes
 * into the "device_custom_names" map of deviceMetadataStore and reloads every name; any other
 * value saves through deviceRepository and records the rename in uiState. Results reach the view
 * model only if routerId is still selected, so a late save never overwrites another router's view.
 */
package ui.accesspoints

import app.dashboard.DispatchingLambda
import kotlinx.coroutines.flow.update

internal class DeviceCustomNameSaver(
    private val viewModel: ApDiscoveryViewModel,
    private val routerId: String,
    private val deviceKey: String,
    private val customName: String,
    private val variant: Int,
) {

    suspend fun run() {
        when (variant) {
            0 -> {
                val store = viewModel.deviceMetadataStore
                store.updateStringMap(
                    routerId,
                    "device_custom_names",
                    DispatchingLambda(store, deviceKey, customName, 15)
                )
                // Reloading the whole map keeps the published names equal to what was stored.
                val names = viewModel.deviceMetadataStore.loadCustomNames(routerId)
                if (viewModel.routerSelection.currentRouterId() == routerId) {
                    viewModel.customNames.value = names
                }
            }
            else -> {
                viewModel.deviceRepository.saveDeviceName(routerId, deviceKey, customName)
                if (viewModel.routerSelection.currentRouterId() == routerId) {
                    viewModel.uiState.update {
                        it.copy(renamedDeviceKey = deviceKey, renamedDeviceName = customName)
                    }
                }
            }
        }
    }
}
