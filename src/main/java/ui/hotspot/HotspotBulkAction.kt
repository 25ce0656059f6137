package ui.hotspot

/** The bulk action waiting for confirmation on the hotspot screen. */
enum class HotspotBulkAction { DELETE, DISCONNECT, ENABLE, DISABLE }
