package ui.hotspot

/**
 * Layout of the hotspot active-clients list.
 */
enum class ViewMode { LIST, GRID }
