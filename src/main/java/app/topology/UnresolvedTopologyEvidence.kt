package app.topology

data class UnresolvedTopologyEvidence(
    val childToken: String,
    val childId: DeviceId?,
    val source: LinkReason,
    val rawParentToken: String,
    val reason: LinkStatus,
)
