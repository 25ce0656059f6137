package ui.hotspot

/**
 * Sort keys of the hotspot active-clients list.
 */
enum class ClientSortKey { NAME, DOWNLOAD, UPLOAD, UPTIME }
