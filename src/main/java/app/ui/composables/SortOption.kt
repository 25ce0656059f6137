package app.ui.composables

/** Order of the scan results: by numeric IPv4 address or by MAC address. */
enum class SortOption { BY_IP, BY_MAC }
