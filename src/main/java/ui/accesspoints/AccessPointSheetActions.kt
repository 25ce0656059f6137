package ui.accesspoints

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun setSheetVisible(sheetOpen: MutableState<Boolean>, visible: Boolean) {
    sheetOpen.value = visible
}

/** Puts a device in this router's list, unless one with its merge key is there already, and saves the list. */
fun ApDiscoveryViewModel.showDevice(device: AccessPointDevice) {
    if (deviceMap.containsKey(device.mergeKey)) return
    deviceMap[device.mergeKey] = device
    val devices = deviceMap.values.toList()
    devicesFlow.value = devices
    uiStateFlow.update { it.copy(totalCount = devices.size) }
    val routerKey = currentRouterKey()
    viewModelScope.launch { runCatching { dataStore.saveDevices(routerKey, devices) } }
}

/** Merges the device with [childKey] into the one with [baseKey], under the current router. */
fun ApDiscoveryViewModel.mergeAccessPoint(childKey: String, baseKey: String) {
    val routerKey = sessionBus.currentRouterId() ?: return
    viewModelScope.launch { mergeAccessPointCoroutine(routerKey, childKey, baseKey) }
}
