/*
 * Immutable record of one device placed at a grid column and row, with flags and counts describing
 * its parent, children, bridge port and link kind.
 */
package app.topology2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.BridgePort

data class FlatNode(
    val device: AccessPointDevice,
    val col: Int,
    val row: Int,
    val hasChildren: Boolean,
    val isAp: Boolean,
    val isHighlighted: Boolean,
    val bridgePort: BridgePort?,
    val parentKey: String?,
    val childCount: Int,
    val isRouterRoot: Boolean,
    val isBridgeNameNode: Boolean = false,
    val isManualLink: Boolean,
    val isPinned: Boolean,
    val isBrokenLink: Boolean
)
