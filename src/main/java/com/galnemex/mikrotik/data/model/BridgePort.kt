/*
 * Describes a bridge member port, whose label adds a non-blank comment in parentheses after the
 * interface name, as in "ether2 (uplink)".
 */
package com.galnemex.mikrotik.data.model

/** A member port of a bridge. */
public data class BridgePort(
    public val id: String = "",
    val bridge: String = "",
    val interfaceName: String = "",
    val comment: String = "",
    val disabled: Boolean = false,
) {
    public val displayLabel: String
        get() = if (comment.isNotBlank()) "$interfaceName ($comment)" else interfaceName
}
