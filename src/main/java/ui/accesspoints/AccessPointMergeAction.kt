package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice

/** فك ربط الـ root ثم حذف رابط الجهاز. */
private suspend fun ApDiscoveryViewModel.mergeAccessPointIntoParent(
    device: AccessPointDevice,
    parentId: String,
    rootKey: String
) {
    // Unpins the root before deleting the device link, the reverse of the order used when
    // detaching.
    manualLinkStore.unpinRoot(parentId, rootKey)
    manualLinkStore.deleteLinkIfPresent(parentId, device.mergeKey)
}

/** حذف رابط الجهاز ثم مسح جذور المالك. */
private suspend fun ApDiscoveryViewModel.detachAccessPointFromParent(
    device: AccessPointDevice,
    parentId: String,
    rootKey: String
) {
    // Deletes the device link first, then clears every root for this owner and root key.
    manualLinkStore.deleteLinkIfPresent(parentId, device.mergeKey)
    manualLinkStore.clearRootsForOwner(parentId, rootKey)
}
