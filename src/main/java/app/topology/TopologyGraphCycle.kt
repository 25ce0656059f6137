package app.topology

data class TopologyGraphCycle(
    val deviceIds: List<DeviceId>,
    val edges: ArrayList<TopologyGraphEdge>,
    val removedEdge: TopologyGraphEdge,
)
