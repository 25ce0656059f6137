/*
 * Three constants in the declaration order CHECKING, ONLINE, OFFLINE; ordinal and values() follow
 * that order.
 */
package app.ui.common

/** Reachability of a saved router in the router list, as RouterStatusStore keeps it per router id. */
enum class ColumnSpec {
    CHECKING,
    ONLINE,
    OFFLINE
}
