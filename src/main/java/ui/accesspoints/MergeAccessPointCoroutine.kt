/*
 * Records a manual link that merges one access point client into a root client for the current
 * router session. It then clears the root links owned by the merge key. It returns early when the
 * session is not the current router or the merge key has no device.
 */
package ui.accesspoints

import com.galnemex.mikrotik.data.model.DeviceIdentity

internal suspend fun ApDiscoveryViewModel.mergeAccessPointCoroutine(
    sourceSession: String,
    mergeKey: String,
    otherKey: String,
) {
    if (sessionBus.currentRouterId() != sourceSession) return
    val device = deviceMap[mergeKey] ?: return
    val normalizedOtherKey = DeviceIdentity.normalizeLookupKey(otherKey)
    // Prefer the merge key of an existing device that already answers to the other key
    val rootDevice = deviceMap.values.firstOrNull {
        it.mergeKey == normalizedOtherKey ||
            normalizedOtherKey in it.deviceIdentity.legacyKeys
    }
    // If no device matches, the normalized key itself becomes the root, so a link can point to a
    // device not yet in the map.
    val targetRootKey = rootDevice?.mergeKey ?: normalizedOtherKey
    manualLinkStore.insertLink(
        routerId = sourceSession,
        sourceClientKey = device.mergeKey,
        rootClientKey = targetRootKey,
        sourcePointKey = "",
        rootPointKey = "",
    )
    manualLinkStore.clearRootsForOwner(sourceSession, mergeKey)
}
