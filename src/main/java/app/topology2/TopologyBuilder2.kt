/*
 * Orders devices by their numeric IPv4 value and holds recursive helpers for building device
 * trees. buildTree grows a TreeNode tree from a root by following byParent lists keyed by
 * mergeKey, using a shared visited set. treeAssigned lays nodes out in rows and columns, and
 * flatten walks the tree in pre-order, emitting FlatNodes that carry their parent's key.
 * resolveDeviceKey maps a known key, an alternate key or a MAC address to a device's mergeKey.
 */
package app.topology2

import app.topology.LinkReason
import app.topology.ResolvedTopologyGraph
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import java.util.Locale
import kotlin.math.max

class TopologyBuilder2 {

    /**
     * Devices with unparseable addresses get Long.MAX_VALUE, so both comparators place them after
     * every valid address.
     */
    private fun sortKey(device: AccessPointDevice): Long = ipToLong(this, device.ipAddress)
    val treeFlow = compareBy<FlatNode> { sortKey(it.device) }
    val linkFlow = compareBy<AccessPointDevice> { sortKey(it) }

    companion object {
        @JvmStatic fun ipToLong(builder: TopologyBuilder2, ip: String): Long {
            return try {
                val parts = ip.split(".")
                if (parts.size == 4) {
                    parts.fold(0L) { acc, part -> (acc shl 8) + part.toLong() }
                } else {
                    Long.MAX_VALUE
                }
            } catch (_: Exception) {
                Long.MAX_VALUE
            }
        }

        private fun depthAssigned(n: TreeNode, depth: Int) {
            n.row = depth
            n.children.forEach { depthAssigned(it, depth + 1) }
        }

        /**
         * Counts the nodes on the longest downward path: an empty list gives 0 and a leaf gives 1.
         */
        private fun subtreeHeight(nodes: Iterable<TreeNode>): Int =
            nodes.maxOfOrNull { 1 + subtreeHeight(it.children) } ?: 0

        /**
         * Each node takes the next free row, its column is startCol plus depth, and the return
         * value is the first row after its subtree. For example, a root with two leaf children at
         * nextRow 0 gets rows 0, 1 and 2 and returns 3.
         */
        private fun treeAssigned(n: TreeNode, startCol: Int, depth: Int, nextRow: Int): Int {
            n.col = startCol + depth
            n.row = nextRow
            n.subtreeWidth = max(1, subtreeHeight(listOf(n)))
            var r = nextRow + 1
            for (c in n.children) r = treeAssigned(c, startCol, depth + 1, r)
            return r
        }

        private fun buildTree(
            visited: MutableSet<String>,
            byParent: MutableMap<String, List<AccessPointDevice>>,
            node: AccessPointDevice,
            level: Int
        ): TreeNode {
            // A device is marked visited before its children are expanded, so a cycle or a second
            // parent cannot add it twice; the first path to reach it wins.
            visited.add(node.mergeKey)
            val treeNode = TreeNode(device = node, row = level)
            for (on in byParent[node.mergeKey] ?: emptyList()) {
                if (on.mergeKey !in visited) {
                    treeNode.children.add(buildTree(visited, byParent, on, level + 1))
                }
            }
            return treeNode
        }

        private fun flatten(
            topology: ResolvedTopologyGraph,
            out: MutableList<FlatNode>,
            offline: HashSet<String>,
            n: TreeNode,
            parentKey: String?
        ) {
            val row = n.row
            val port = n.bridgePort
            val rootRouter = n.isRouterRoot
            val d = n.device
            val children = n.children
            // A node with a negative row is a hidden container: it emits nothing, and its children
            // are flattened as roots with no parent key.
            if (row < 0) {
                for (c in children) flatten(topology, out, offline, c, null)
                return
            }
            // This key becomes the children's parentKey: a fixed marker for the router root, the
            // interface name for a bridge port, or else the device's mergeKey.
            val selfKey = when {
                rootRouter -> "__ROUTER_ROOT__"
                port != null -> "" + port.interfaceName
                else -> d.mergeKey
            }
            val link = topology.selectedCandidateByChild[d.mergeKey]
            out.add(
                FlatNode(
                    device = d,
                    col = n.col,
                    row = row,
                    hasChildren = children.isNotEmpty(),
                    isAp = rootRouter || port != null || d.networkRole == NetworkDeviceRole.ACCESS_POINT || children.isNotEmpty(),
                    isHighlighted = false,
                    bridgePort = port,
                    parentKey = parentKey,
                    childCount = children.size,
                    isRouterRoot = rootRouter,
                    isManualLink = link?.evidence?.any { it.source == LinkReason.MANUAL_LINK } == true,
                    isPinned = d.mergeKey in topology.explicitRootIds,
                    isBrokenLink = d.mergeKey in offline
                )
            )
            for (c in children) flatten(topology, out, offline, c, selfKey)
        }

        private fun resolveDeviceKey(
            deviceKeys: Map<String, String>,
            byKey: Map<String, AccessPointDevice>,
            byMac: Map<String, AccessPointDevice>,
            builder: TopologyBuilder2,
            idOrMerge: String
        ): String? {
            // Lookup order matters: an exact device key wins, then an alternate key, then a MAC
            // normalized to uppercase with colons, so "aa-bb-cc" is tried as "AA:BB:CC".
            if (idOrMerge.isBlank()) return null
            return when {
                deviceKeys.containsKey(idOrMerge) -> idOrMerge
                byKey.containsKey(idOrMerge) -> byKey[idOrMerge]?.mergeKey
                byMac.containsKey(idOrMerge.uppercase(Locale.ROOT).replace("-", ":")) ->
                    byMac[idOrMerge.uppercase(Locale.ROOT).replace("-", ":")]?.mergeKey
                else -> null
            }
        }
    }
}
