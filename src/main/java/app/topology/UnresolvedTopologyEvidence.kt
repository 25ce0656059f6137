/*
 * Evidence whose child token may not map to a device id, kept with its raw parent token and
 * status.
 */
package app.topology

data class UnresolvedTopologyEvidence(
    val childToken: String,
    val childId: DeviceId?,
    val reason: LinkReason,
    val rawParentToken: String,
    val status: LinkStatus,
)
