/*
 * Builds a parent tree of access-point devices from a topology resolution. First it merges entries
 * that share an identity id, and marks as bridges any devices whose IP aliases match the bridge
 * IPs or the router IP. Each non-bridge device then takes its selected parent. Self-parent and
 * missing-parent links are dropped, and parents that are bridges become the router.
 * Device-to-device links are checked in repeated passes, and each cycle found loses its weakest
 * edge. The result is gathered into a ResolvedTopologyGraph with sorted lists for stable output.
 * findEdge supplies the matching candidate record for any child and parent pair.
 */
package app.topology2

import app.topology.Device
import app.topology.NodeKind
import app.topology.ResolvedTopologyGraph
import app.topology.RootKind
import app.topology.RouterKind
import app.topology.TopologyDropReason
import app.topology.TopologyDroppedEdge
import app.topology.TopologyGraphCycle
import app.topology.TopologyGraphEdge
import app.topology.TopologyParentCandidate
import app.topology.TopologyResolution
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceIdentity

fun resolveDevices(
    devices: List<AccessPointDevice>,
    resolution: TopologyResolution,
    routerIp: String,
    bridgeIps: Set<String>,
): ResolvedTopologyGraph {
    val selectedParents = resolution.selectedParentByChild
    val grouped = devices.groupBy { it.deviceIdentity.id }
    // Entries with a blank id are discarded. For each remaining id, the first online entry is
    // kept, or else the first entry in list order.
    val representatives = grouped.mapNotNull { (id, candidates) ->
        if (id.isBlank()) null else {
            candidates.firstOrNull { it.isOnline } ?: candidates.first()
        }
    }
    val represented = representatives.associateBy { it.deviceIdentity.id }
    val representedIds = represented.keys
    // The router IP counts as a bridge address. IPs that normalizeIp maps to null are left out.
    val bridgeIdentityIps = (bridgeIps + routerIp)
        .mapNotNull { DeviceIdentity.normalizeIp(it) }
        .toSet()
    val bridgeIds = representatives
        .filter { device -> device.deviceIdentity.ipAliases.any { it in bridgeIdentityIps } }
        .mapTo(LinkedHashSet()) { it.deviceIdentity.id }
    val initialParents = mutableMapOf<String, NodeKind>()
    val initialEdges = mutableMapOf<String, TopologyParentCandidate>()
    val droppedEdges = mutableListOf<TopologyDroppedEdge>()
    // Children are visited in sorted order so that the results come out the same every time.
    // Bridges get no parent. Devices with no selected parent are skipped, and later appear in
    // unresolved.
    for (childId in representedIds.sorted()) {
        if (childId in bridgeIds) continue
        val chosen = selectedParents[childId] ?: continue
        val edge = findEdge(resolution, childId, chosen)
        when (chosen) {
            is Device -> {
                val parentId = chosen.deviceId
                val droppedEdge = TopologyGraphEdge(childId, parentId, edge)
                when {
                    // A device named as its own parent, or a parent id that is not a kept
                    // representative, is recorded as dropped and no parent is assigned.
                    parentId == childId -> droppedEdges += TopologyDroppedEdge(droppedEdge, TopologyDropReason.SELF_PARENT)
                    parentId !in representedIds -> droppedEdges += TopologyDroppedEdge(droppedEdge, TopologyDropReason.MISSING_PARENT)
                    // A child whose chosen parent is a bridge is attached to the router instead.
                    parentId in bridgeIds -> {
                        initialParents[childId] = RouterKind.INSTANCE
                        edge?.let { initialEdges[childId] = it }
                    }
                    else -> {
                        initialParents[childId] = chosen
                        edge?.let { initialEdges[childId] = it }
                    }
                }
            }
            else -> {
                // A parent that is not a Device, such as root or router, is kept as chosen.
                initialParents[childId] = chosen
                edge?.let { initialEdges[childId] = it }
            }
        }
    }

    // Only device-to-device links can form cycles, so only those links are followed.
    val workingParents = initialParents
        .mapNotNull { (childId, parent) -> (parent as? Device)?.let { childId to it.deviceId } }
        .toMap()
        .toMutableMap()
    val cycles = mutableListOf<TopologyGraphCycle>()
    val promoted = mutableSetOf<String>()
    // Each pass finds cycles and cuts one edge from each cycle it finds. The loop stops after the
    // first pass that finds no cycle.
    while (true) {
        val seen = mutableSetOf<String>()
        val cyclePaths = mutableListOf<List<String>>()
        for (start in workingParents.keys.sorted()) {
            if (start in seen) continue
            val path = mutableListOf<String>()
            val pathIndex = mutableMapOf<String, Int>()
            var current: String? = start
            // The walk follows parent links until the chain ends or reaches a node that an earlier
            // walk already covered. Returning to a node on the current path means a cycle.
            while (current != null && current !in seen) {
                val existing = pathIndex[current]
                if (existing != null) {
                    val rawCycle = path.subList(existing, path.size)
                    // The cycle is rotated so that it starts at its smallest id. For example, [c,
                    // a, b] has its minimum at index 1, so it becomes [a, b] + [c] = [a, b, c].
                    val canonicalCycle = rawCycle.drop(rawCycle.indices.minBy { rawCycle[it] })
                        .plus(rawCycle.take(rawCycle.indices.minBy { rawCycle[it] }))
                    cyclePaths += canonicalCycle
                    break
                }
                pathIndex[current] = path.size
                path += current
                current = workingParents[current]
            }
            seen += path
        }
        val uniqueCycles = cyclePaths
            .distinctBy { it.joinToString("|") }
        if (uniqueCycles.isEmpty()) break
        // Break each cycle by dropping its weakest edge.
        for (cycle in uniqueCycles) {
            val edges = cycle.map { nodeId ->
                val parentId = workingParents.getValue(nodeId)
                val parent = Device(parentId)
                TopologyGraphEdge(nodeId, parentId, findEdge(resolution, nodeId, parent))
            }
            // The weakest edge has the lowest candidate score, and no candidate counts as lowest.
            // Ties go to the lower best-source priority, then to the larger childId. With equal
            // scores and priorities for children a and b, b's edge is dropped.
            val dropped = edges.minWith(
                compareBy<TopologyGraphEdge> {
                    it.candidate?.score ?: Int.MIN_VALUE
                }.thenBy {
                    it.bestSource()?.priority ?: Int.MIN_VALUE
                }.thenByDescending { it.childId },
            )
            val childId = dropped.childId
            // The child loses its parent entirely, since it is removed from all three maps, and is
            // recorded as promoted.
            workingParents.remove(childId)
            initialParents.remove(childId)
            initialEdges.remove(childId)
            promoted += childId
            droppedEdges += TopologyDroppedEdge(dropped, TopologyDropReason.CYCLE)
            cycles += TopologyGraphCycle(cycle, edges, dropped)
        }
    }

    // Children are listed under each remaining device parent, sorted by id, with parents in sorted
    // order.
    val childrenByParent = workingParents.entries.groupBy(
        keySelector = { it.value },
        valueTransform = { it.key },
    ).mapValues { it.value.sorted() }.toSortedMap()
    // Unresolved means every non-bridge device whose parent is not a Device. This includes devices
    // attached to the router or root, and devices with no parent.
    val unresolved = (representedIds - bridgeIds).filterNot { initialParents[it] is Device }.sorted()
    // Explicit roots are non-bridge representatives whose selected parent was root.
    val explicitRoots = selectedParents
        .filterValues { it == RootKind.INSTANCE }
        .keys
        .toSet() intersect (representedIds - bridgeIds)
    return ResolvedTopologyGraph(
        initialParents.toMap(),
        childrenByParent,
        unresolved,
        explicitRoots,
        initialParents.filterValues { it == RouterKind.INSTANCE }.let { LinkedHashSet(it.keys) },
        promoted,
        initialEdges.toMap(),
        cycles.sortedBy { it.deviceIds.joinToString("|") },
        droppedEdges.sortedWith(
            compareBy<TopologyDroppedEdge> { it.edge.parentId }
                .thenBy { it.edge.childId }
                .thenBy { it.reason },
        ),
    )
}

/**
 * Returns the first candidate for child whose parent equals the given one, or null when the child
 * has no matching candidate or no list.
 */
fun findEdge(resolution: TopologyResolution, child: String, parent: NodeKind): TopologyParentCandidate? =
    resolution.candidatesByChild[child].orEmpty().firstOrNull { it.parent == parent }
