/*
 * Supplies the bodies of flow pipelines: observing the selected router's state, rebuilding the
 * access point topology, reloading notifications, and forwarding a transformed element. The
 * topology builder runs in one pass. Evidence from TopologyBuilder is grouped per child and scored
 * to choose a parent and record conflicts. DeviceResolver then turns that resolution into a graph,
 * and the graph's roots become tree nodes, grouped under a synthetic router node by bridge port.
 * Those nodes are laid out into columns and rows, flattened, and packed with health diagnostics
 * into a single TreeBuildResult.
 */
package app.settings

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.datastore.ManualTreeLink
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.BridgePort
import com.galnemex.mikrotik.data.model.DeviceIdentity
import app.ui.accesspoints.AccessPointsViewModel
import app.ui.notifications.NotificationCenterViewModel
import app.topology.BridgePort2
import app.topology.Device
import app.topology.LinkReason
import app.topology.PinnedRoot
import app.topology.RootKind
import app.topology.Severity
import app.topology.TopologyConflict
import app.topology.TopologyParent
import app.topology.TopologyParentCandidate
import app.topology.TopologyResolution
import app.topology2.DeviceResolver
import app.topology2.FlatNode
import app.topology2.TopologyBuilder
import app.topology2.TreeBuildResult
import app.topology2.TreeHealth
import app.topology2.TreeLayout
import app.topology2.TreeNode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/** Follows the state of the selected router, or an empty list when no router is selected. */
internal suspend fun topologyRefreshFromSettings(collector: FlowCollector<Any?>, viewModel: SettingsViewModel, routerId: String?) {
        // A null or blank id never reaches the store; the caller gets one empty list instead.
        val flow: Flow<Any?> = if (!(routerId.isNullOrBlank())) {
            viewModel.routerStateStore.observe(routerId)
        } else {
            flowOf(emptyList<Any>())
        }
        // emitAll keeps the caller suspended for as long as the chosen flow keeps emitting.
        collector.emitAll(flow)
    }

/**
 * Builds the access point topology tree from the combined inputs and emits the result.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun topologyRefreshFromAccessPoints(collector: FlowCollector<TreeBuildResult>, viewModel: AccessPointsViewModel, args: Array<Any?>) {
        // The arguments are positional and must arrive in this exact order. Because of erasure,
        // these casts check only the outer collection type, so a wrong element type fails later,
        // where an element is used.
        val devices = args[0] as List<AccessPointDevice>
        val manualLinks = args[1] as List<ManualTreeLink>
        val hiddenDevices = args[2] as Set<String>
        val bridgePorts = args[3] as List<BridgePort>
        val portByMac = args[4] as Map<String, String>
        val routerHost = args[5] as String
        val routerName = args[6] as String
        val routerAddresses = args[7] as Set<String>
        val pinnedRoots = args[8] as List<String>
        val treeLayout = viewModel.treeLayout
        val unknownLabel = viewModel.context.getString(R.string.nt_v2_unknown_port)
        val deviceComparator = treeLayout.deviceComparator

        // Bridge ports and the router name are not inputs to evidence gathering; they are used
        // only when grouping and labelling the tree below.
        val evidence = TopologyBuilder.build(
            devices,
            manualLinks,
            hiddenDevices,
            portByMac,
            routerHost,
            routerAddresses,
            pinnedRoots,
        )

        val evidenceByChild = evidence.evidence
            .groupBy { it.childId }

        val candidatesByChild = LinkedHashMap<String, List<TopologyParentCandidate>>()
        val selectedParentByChild = LinkedHashMap<String, TopologyParent>()
        val bridgePortByChild = LinkedHashMap<String, String>()
        val conflicts = ArrayList<TopologyConflict>()

        // Children are processed in ascending id order, so candidate maps, bridge ports and
        // conflicts are filled in a repeatable order.
        for ((childId, edges) in evidenceByChild.toSortedMap()) {
            // Score per parent: strongest reason dominates, then confidence, then number of distinct reasons
            val candidates = edges.groupBy { it.parent }.map { (parent, items) ->
                val bestReason = items.maxOf { it.reason.weight }
                // Worked example: the best reason has weight 3, the best confidence is 80, and
                // there are two distinct reasons. The score is 1*25 + 80*10 + 3*1000 = 3825.
                val bestConfidence = items.maxOf { it.confidence }
                val extraReasons = (items.map { it.reason }.distinct().size - 1).coerceAtLeast(0)
                TopologyParentCandidate(
                    childId,
                    parent,
                    items.sortedWith(compareByDescending { it.reason.weight }),
                    extraReasons * 25 + (bestConfidence * 10 + bestReason * 1000)
                )
            }.sortedWith(compareByDescending<TopologyParentCandidate> { it.score }.thenBy { it.parent.toString() })

            candidatesByChild[childId] = candidates

            // A pinned root appears as the PinnedRoot parent and overrides every other candidate
            // when the parent is selected below.
            val manualCandidate = candidates.firstOrNull { it.parent == PinnedRoot }
            val nonManual = candidates.filter { c -> c.parent != PinnedRoot }
            if (manualCandidate != null && nonManual.isNotEmpty()) {
                // The conflict lists the non-pinned candidates first and the pinned candidate
                // last.
                conflicts += TopologyConflict(childId, RootKind.PINNED_ROOT_WITH_PARENT_EVIDENCE, Severity.INFO, nonManual + listOf(manualCandidate))
            }
            // Manual parents are device candidates that carry at least one MANUAL_LINK edge; they
            // keep the score order, so the first one scored highest.
            val manual = candidates.filter { it.parent is Device && it.evidence.any { e -> e.reason == LinkReason.MANUAL_LINK } }
            if (manual.size > 1) {
                conflicts += TopologyConflict(childId, RootKind.MULTIPLE_MANUAL_PARENTS, Severity.ERROR, manual)
            }
            val competitors = candidates.filter { it.parent is Device }
            // Competing device parents are reported only when there is at most one manual parent;
            // several manual parents are already reported as an error above.
            if (competitors.map { it.parent }.distinct().size > 1 && manual.size <= 1) {
                conflicts += TopologyConflict(childId, RootKind.COMPETING_DEVICE_PARENTS, Severity.WARNING, competitors)
            }
            val portCandidates = candidates.filter { it.parent is BridgePort2 }
            if (portCandidates.size > 1) {
                conflicts += TopologyConflict(childId, RootKind.CONFLICTING_BRIDGE_PORTS, Severity.WARNING, portCandidates)
            }
            // The highest-scoring port candidate sets the child's bridge port even when a device
            // is selected as its parent.
            val bp = portCandidates.firstOrNull()?.parent as? BridgePort2
            if (bp != null) {
                bridgePortByChild[childId] = bp.interfaceName
            }

            val pinned = manualCandidate
            // Precedence: pinned root, then the best manual parent, then the best candidate that
            // is not a bridge port, and a bridge port only when nothing else exists.
            val selected = when {
                pinned != null -> pinned.parent
                manual.isNotEmpty() -> manual.first().parent
                candidates.any { it.parent !is BridgePort2 } -> candidates.first { it.parent !is BridgePort2 }.parent
                candidates.isNotEmpty() -> candidates.first().parent
                else -> continue
            }
            selectedParentByChild[childId] = selected
        }

        // Conflicts are ordered by descending severity under Severity's natural ordering, then by
        // child id.
        val resolutionConflicts = conflicts.sortedWith(compareByDescending<TopologyConflict> { it.severity }.thenBy { it.childId })

        val resolution = TopologyResolution(
            selectedParentByChild, bridgePortByChild,
            candidatesByChild, resolutionConflicts, evidenceByChild
        )

        // The resolved graph supplies the roots, the children per parent, the cycles and the
        // dropped edges used by everything below.
        val graph = DeviceResolver.resolveDevices(devices, resolution, routerHost, routerAddresses)
        val cycles = graph.cycles
        val droppedEdges = graph.droppedEdges

        // One device per merge key, preferring an online entry
        val uniqueDevices = devices.groupBy { it.mergeKey }.values.map { list ->
            list.firstOrNull { it.isOnline } ?: list.first()
        }
        val byMergeKey = uniqueDevices.associateBy { it.mergeKey }

        // When two devices share a MAC alias, the later device in the list overwrites the earlier
        // one; the IP map below behaves the same way.
        val byMac = buildMap<String, AccessPointDevice> {
            for (d in uniqueDevices) {
                for (mac in d.deviceIdentity.macAliases) put(mac, d)
            }
        }
        val byIp = buildMap<String, AccessPointDevice> {
            for (d in uniqueDevices) {
                for (ip in d.deviceIdentity.ipAliases) put(ip, d)
            }
        }

        // Cycle edges are kept as directed (child, parent) pairs of merge keys.
        val cycleEdges = cycles.flatMap { it.edges }.map { it.childId to it.parentId }.toSet()

        // Manual links whose resolved endpoints form part of a cycle
        val cyclicManualLinks = manualLinks.filter { link ->
            val childKey = TreeLayout.resolveMergeKey(byMergeKey, byIp, byMac, treeLayout, link.childId)
            val parentKey = TreeLayout.resolveMergeKey(byMergeKey, byIp, byMac, treeLayout, link.parentId)
            // A link counts only when both ids resolve to merge keys and the child-to-parent pair
            // matches a cycle edge in that direction.
            childKey != null && parentKey != null && (childKey to parentKey) in cycleEdges
        }

        // Child keys with no matching unique device are dropped, and the remaining children are
        // sorted with the layout's device comparator.
        val childrenByParent = graph.childrenByParent.mapValues { (_, childKeys) ->
            childKeys.mapNotNull { byMergeKey[it] }.sortedWith(deviceComparator)
        }

        val droppedChildIds = droppedEdges.mapTo(HashSet()) { it.edge.childId }

        // One visited set is shared across every top-level buildNode call.
        val visited = LinkedHashSet<String>()
        val topLevel = graph.roots.mapNotNull { byMergeKey[it] }
            .sortedWith(deviceComparator)
            .map { TreeLayout.buildNode(visited, childrenByParent, it, 1) }

        val nodesByPort = LinkedHashMap<String, MutableList<TreeNode>>()
        val bridgeFilter = ""
        var candidatePorts: Iterable<BridgePort> = bridgePorts
        if (bridgeFilter.isNotBlank()) {
            candidatePorts = bridgePorts.filter { it.bridge == bridgeFilter || it.bridge.isBlank() }
        }
        // Ports are deduplicated by interface name, keeping the first, and sorted by name.
        // Insertion into the LinkedHashMap therefore gives alphabetical port groups followed by
        // the unknown bucket.
        val localPorts = candidatePorts.distinctBy { it.interfaceName }
            .sortedWith(compareBy { it.interfaceName })
        val portsByName = localPorts.associateBy { it.interfaceName }
        for (port in localPorts) {
            nodesByPort[port.interfaceName] = ArrayList()
        }
        // The unknown bucket always exists, so an unknown-port group is added under the router
        // even when no device falls into it.
        nodesByPort["__unknown__"] = ArrayList()

        val noRouter = routerHost.isBlank()
        // Nodes are sorted into port buckets only when there is a router and some port
        // information; otherwise they attach directly to the router below.
        if (!noRouter && (localPorts.isNotEmpty() || portByMac.isNotEmpty())) {
            for (node in topLevel) {
                val device = node.device
                // Resolved bridge port first, then the MAC table, then the device's own interface
                val portName = resolution.bridgePortByChild[device.mergeKey]
                    ?: DeviceIdentity.normalizeMac(device.macAddress)?.let { mac ->
                        portByMac.entries.firstOrNull { entry ->
                            DeviceIdentity.normalizeMac(entry.key) == mac && !entry.value.isBlank()
                        }?.value?.trim()
                    }
                    ?: if (device.interfaceName.isNotBlank()) device.interfaceName.trim() else "__unknown__"
                // A port name that is not in the bridge port list, such as a device's own
                // interface, gets a new group appended after the unknown bucket.
                nodesByPort.getOrPut(portName) { ArrayList() }.add(node)
            }
        }

        val root: TreeNode?
        if (!noRouter) {
            val label = if (routerName.isBlank()) routerHost else routerName
            val routerDevice = AccessPointDevice(routerHost, isOnline = true, name = label)
            root = TreeNode(routerDevice, depth = 0)
            val rootChildren = root.children
            // This is the same condition that skipped bucketing above, so every top-level node
            // lands either directly under the router or in exactly one port group.
            if (localPorts.isEmpty() && portByMac.isEmpty()) {
                for (node in topLevel) {
                    TreeLayout.setDepth(node, 1)
                    rootChildren.add(node)
                }
            } else {
                for ((portName, nodes) in nodesByPort) {
                    val port = portsByName[portName]
                        ?: BridgePort(interfaceName = portName, comment = if (portName == "__unknown__") unknownLabel else "")
                    val portDevice = AccessPointDevice("", name = port.displayLabel)
                    val portNode = TreeNode(portDevice, depth = 1, port = port)
                    // Port group nodes sit at depth 1, so their devices are moved to depth 2.
                    for (child in nodes.sortedWith(treeLayout.nodeComparator)) {
                        TreeLayout.setDepth(child, 2)
                        portNode.children.add(child)
                    }
                    rootChildren.add(portNode)
                }
            }
        } else if (topLevel.isNotEmpty()) {
            val placeholder = AccessPointDevice("", name = "")
            // Depth -1 marks a tree without a router, and the layout step checks for it.
            root = TreeNode(placeholder, depth = -1)
            root.children.addAll(topLevel)
        } else {
            // With no router and no devices, the result has no flat nodes and both maxima are 0.
            root = null
        }

        if (root != null) {
            val children = root.children
            if (root.depth < 0) {
                var nextSlot = 0
                for (child in children) {
                    // Each layoutNode call returns the slot where the next sibling starts, so
                    // siblings are laid out one after another.
                    nextSlot = TreeLayout.layoutNode(child, 0, 0, nextSlot)
                }
                root.x = 0
                root.width = TreeLayout.subtreeWidth(children).coerceAtLeast(1)
            } else {
                val portGroups = children.filter { it.port != null }
                if (root.groupedByPort && portGroups.isNotEmpty()) {
                    // Port groups are laid out side by side, one column gap apart
                    val groupOffsets = ArrayList<Int>()
                    var offset = 0
                    for (group in portGroups) {
                        val width = TreeLayout.subtreeWidth(group.children).coerceAtLeast(1)
                        groupOffsets.add(offset)
                        group.x = offset
                        group.depth = 1
                        group.width = width
                        // The slot counter restarts for each port group.
                        var nextSlot = 2
                        for (child in group.children) {
                            nextSlot = TreeLayout.layoutNode(child, offset, 0, nextSlot)
                        }
                        // Worked example: groups of width 3 and 2 get offsets 0 and 4. The final
                        // offset is 7, the root's x is (0 + 4) / 2 = 2, and the root's width is 7.
                        offset += width + 1
                    }
                    root.x = if (groupOffsets.isEmpty()) 0 else (groupOffsets.first() + groupOffsets.last()) / 2
                    root.width = offset.coerceAtLeast(1)
                } else {
                    root.x = 0
                    root.width = TreeLayout.subtreeWidth(children).coerceAtLeast(1)
                    // Under a router at depth 0, the slot counter starts at 1.
                    var nextSlot = root.depth + 1
                    for (child in children) {
                        nextSlot = TreeLayout.layoutNode(child, 0, 0, nextSlot)
                    }
                }
            }
        }

        val flatNodes = ArrayList<FlatNode>()
        if (root != null) {
            // Flattening starts at the root with no parent and receives the ids of children whose
            // edges were dropped.
            TreeLayout.flatten(graph, flatNodes, droppedChildIds, root, null)
        }

        // Router addresses that fail normalization are left out of the comparison set.
        val routerIps = (routerAddresses + routerHost).mapNotNull { DeviceIdentity.normalizeIp(it) }.toSet()
        // Port group nodes are excluded, so only real device nodes count as placed.
        val placedKeys = flatNodes.asSequence()
            .filter { it.node.port == null }
            .map { it.node.device.mergeKey }
            .toSet()
        // Devices that ended up nowhere in the tree and are not the router itself
        val unplacedDevices = uniqueDevices.filter { device ->
            !placedKeys.contains(device.mergeKey) &&
                device.deviceIdentity.ipAliases.none { it in routerIps }
        }

        // An empty tree gives a maximum column and row of 0.
        val maxColumn = flatNodes.maxOfOrNull { it.column } ?: 0
        val maxRow = flatNodes.maxOfOrNull { it.row } ?: 0

        // Unknown ids are sorted so the health report is stable between runs.
        val treeHealth = TreeHealth(
            cyclicManualLinks,
            evidence.unresolvedLinks,
            unplacedDevices,
            evidence.unknownIds.sorted(),
            resolution.conflicts,
            evidence.warnings,
            cycles,
            droppedEdges
        )

        val result = TreeBuildResult(
            flatNodes,
            maxColumn,
            maxRow,
            treeHealth,
            evidence,
            resolution,
            graph
        )

        // Each invocation emits exactly one result.
        collector.emit(result)
    }

/** Reloads the notifications whenever the trigger flow emits. */
internal suspend fun topologyRefreshFromNotifications(collector: FlowCollector<Any?>, viewModel: NotificationCenterViewModel, refreshTrigger: Long) {
        // loadNotifications runs only when this flow is collected, which emitAll does at once, so
        // each trigger causes one load.
        val builtFlow = flow { emit(viewModel.loadNotifications()) }
        collector.emitAll(builtFlow)
    }

/** Emits the transformed value of the latest element. */
internal suspend fun <T, R> topologyRefreshForward(collector: FlowCollector<R>, transform: suspend (T) -> R, element: T) {
        // If the transform throws, the exception propagates and nothing is emitted.
        val result = transform(element)
        collector.emit(result)
    }
