/*
 * One parent vote for a child from a given source; construction throws unless the child id is
 * non-blank and confidence is within 0..100 inclusive.
 */
package app.topology

/**
 * A single parent vote for a child device.
 */
data class TopologyEvidence(
    val childId: DeviceId,
    val parent: NodeKind,
    val source: LinkReason,
    val confidence: Int,
    val rawParentToken: String
) {
    init {
        require(childId.isNotBlank()) { "Topology evidence requires a child id" }
        require(confidence in 0..100) { "Topology evidence confidence must be 0..100" }
    }
}
