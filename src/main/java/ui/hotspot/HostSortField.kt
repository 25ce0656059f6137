package ui.hotspot

/**
 * Sort keys of the hotspot hosts list.
 */
enum class HostSortField { IP, MAC, DOWNLOAD, UPLOAD, UPTIME }
