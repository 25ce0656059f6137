package ui.networktools

/** Order of the neighbor list: as the router reports it, by IPv4 address or by MAC address. */
enum class NeighborSortOrder { DEFAULT, BY_IP, BY_MAC }
