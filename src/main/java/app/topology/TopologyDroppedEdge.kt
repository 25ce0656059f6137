/*
 * Pairs a graph edge that was left out with the reason it was dropped.
 */
package app.topology

data class TopologyDroppedEdge(
    val edge: TopologyGraphEdge,
    val reason: TopologyDropReason,
)
