package app.ui.bridge

/** Field the bridge host list is sorted by, in the order of SortKeyComparator's keys 0 to 3. */
enum class HostSortKey { MAC, INTERFACE, BRIDGE, AGE }
