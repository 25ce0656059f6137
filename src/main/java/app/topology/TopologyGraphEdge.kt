/*
 * A child-to-parent edge between devices, optionally backed by the candidate that proposed it.
 */
package app.topology

data class TopologyGraphEdge(
    val childId: DeviceId,
    val parentId: DeviceId,
    val candidate: TopologyParentCandidate?,
) {
    /** Highest-priority source backing this edge, or null when the edge has no candidate. */
    fun bestSource(): LinkReason? {
        val candidate = candidate ?: return null
        // Candidate evidence must be non-empty because maxBy throws on an empty list; on equal
        // priorities the first such evidence wins.
        return candidate.evidence.maxBy { it.source.priority }.source
    }
}
