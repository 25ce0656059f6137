/*
 * Turns a flat device list into a pre-order list of rows, where each device is followed by its
 * whole subtree. Links come from connectedViaIp, siblings are sorted with addressOrder, and
 * mergeKey records which devices have already been placed.
 */
package ui.networktree

import app.topology2.FlatNode
import app.topology2.TopologyBuilder2
import com.galnemex.mikrotik.data.model.AccessPointDevice

/** The key a laid-out node is found by (its parent key points at it): the device's merge key. */
fun mapNodeKey(node: FlatNode): String = node.device.mergeKey

/** One row of the tree: a device (or the router itself when [device] is null) at a depth. */
data class TreeRow(val device: AccessPointDevice?, val depth: Int, val childCount: Int)

/**
 * Lays the devices out under the router: a device hangs under the device whose address it is
 * connected through (connectedViaIp), all others hang under the router root. Children are in
 * address order; a chain that loops back is cut where it would repeat a device.
 */
fun buildTreeRows(devices: List<AccessPointDevice>): List<TreeRow> {
    /**
     * Devices without an IP cannot be parents; when two devices share an IP, the later one is
     * kept.
     */
    val byIp = devices.filter { it.ipAddress.isNotBlank() }.associateBy { it.ipAddress }
    val children = LinkedHashMap<String?, MutableList<AccessPointDevice>>()
    devices.forEach { d ->
        val parent = d.connectedViaIp.takeIf { it.isNotBlank() && it != d.ipAddress && byIp.containsKey(it) }
        children.getOrPut(parent) { mutableListOf() }.add(d)
    }
    val rows = ArrayList<TreeRow>()
    val placed = HashSet<String>()
    fun add(device: AccessPointDevice, depth: Int) {
        // placed keeps a device, identified by mergeKey, from appearing twice, and this also ends
        // link loops.
        if (!placed.add(device.mergeKey)) return
        val kids = children[device.ipAddress].orEmpty().sortedWith(addressOrder)
        rows.add(TreeRow(device, depth, kids.size))
        kids.forEach { add(it, depth + 1) }
    }
    val roots = children[null].orEmpty().sortedWith(addressOrder)
    rows.add(TreeRow(null, 0, roots.size))
    /**
     * Take A linked via B and B via A: neither is stored under null. The final pass therefore
     * places whichever comes first in address order at depth 1 and the other under it at depth 2.
     */
    roots.forEach { add(it, 1) }
    // Devices only reachable through a loop of connectedViaIp links still appear, under the root.
    devices.filter { it.mergeKey !in placed }.sortedWith(addressOrder).forEach { add(it, 1) }
    return rows
}

/** Devices in address order, as the topology builder orders its links (unparsable addresses last). */
private val addressOrder = TopologyBuilder2().linkFlow
