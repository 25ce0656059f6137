/*
 * Holds one check result: interface kind, health level and optional detail.
 */
package app.router

data class RogueDhcpProbe(
    val kind: InterfaceKind,
    val status: HealthLevel,
    val detail: String?,
)
