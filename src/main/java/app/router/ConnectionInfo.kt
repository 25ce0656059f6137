/*
 * Describes the encrypted record needed to undo a rogue DHCP quarantine on the router.
 */
package app.router

import app.mikrotik.operation.OperationScope

/**
 * How to undo a change the rogue DHCP screen made on the router, stored encrypted by
 * RogueUndoStore: the DHCP alert settings before a monitor was enabled (Monitor), or the filter
 * rules a quarantine added (Quarantine).
 */
sealed interface ConnectionInfo {
    /**
     * Every undo record must carry its operation scope and the interface name the change was made
     * on.
     */
    val scope: OperationScope
    val interfaceName: String

    /** The bridge filter rules a quarantine added (their ids and comments) and the MAC it blocked. */
    data class Quarantine(
        override val scope: OperationScope,
        override val interfaceName: String,
        val ids: List<String>,
        val comments: List<String>,
        val mac: String,
    ) : ConnectionInfo
}
