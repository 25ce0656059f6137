/*
 * One proposed parent for a child, with its supporting evidence and total score.
 */
package app.topology

data class TopologyParentCandidate(
    val childId: DeviceId,
    val parent: NodeKind,
    val evidence: List<TopologyEvidence>,
    val score: Int,
)
