package app.network2

/**
 * What stopped a bulk VLAN plan: the VLAN id range, a VLAN's own settings, an address that
 * overlaps one already on the router, or a router read that failed.
 */
enum class VlanCheckKind { RANGE, SETTINGS, IP, ROUTER }
