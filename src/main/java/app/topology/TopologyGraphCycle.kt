/*
 * The devices and edges forming one cycle, plus the edge removed to break it.
 */
package app.topology

data class TopologyGraphCycle(
    val deviceIds: List<DeviceId>,
    val edges: List<TopologyGraphEdge>,
    val removedEdge: TopologyGraphEdge,
)
