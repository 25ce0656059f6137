package ui.accesspoints

/** Which devices the access points list shows by reachability. */
enum class StatusFilter { ALL, ONLINE, OFFLINE, UNKNOWN }
