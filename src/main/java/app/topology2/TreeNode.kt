/*
 * Mutable tree node holding a device, its child list and layout fields col, row and subtreeWidth
 * that change in place; row has no default.
 */
package app.topology2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.BridgePort

data class TreeNode(
    val device: AccessPointDevice,
    val children: MutableList<TreeNode> = mutableListOf(),
    var col: Int = 0,
    var row: Int,
    var subtreeWidth: Int = 0,
    val bridgePort: BridgePort? = null,
    val isRouterRoot: Boolean = false,
    val isBridgeNameNode: Boolean = false
)
