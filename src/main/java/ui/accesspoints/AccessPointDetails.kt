package ui.accesspoints

/** A discovery method of the access points scan. */
enum class AccessPointDetails { DHCP, NEIGHBOR, IP_SCAN, WIRELESS, PING }
