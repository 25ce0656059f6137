/*
 * Labels each excluded edge with one of three causes.
 */
package app.topology

/** Why an edge was left out of the resolved tree. */
enum class TopologyDropReason {
    SELF_PARENT,
    MISSING_PARENT,
    CYCLE,
}
