/*
 * Labels each disagreement found among a device's parent candidates with one of four kinds.
 */
package app.topology

/** The kind of disagreement between a device's parent candidates. */
enum class TopologyConflictType {
    PINNED_ROOT_WITH_PARENT_EVIDENCE,
    MULTIPLE_MANUAL_PARENTS,
    COMPETING_DEVICE_PARENTS,
    CONFLICTING_BRIDGE_PORTS,
}
