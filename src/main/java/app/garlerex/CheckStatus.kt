/*
 * Plain constants with no fields, ordered as declared.
 */
package app.garlerex

/**
 * The last reachability result of a saved router on the multi-router dashboard; CHECKING while a
 * probe runs.
 */
enum class CheckStatus {
    CHECKING,
    ONLINE,
    OFFLINE,
    UNREACHABLE,
}
