package ui.hotspot

/**
 * Filter chips of the hotspot hosts list.
 */
enum class HostFilter { ALL, AUTHORIZED, UNAUTHORIZED, BYPASSED, WITH_COMMENT }
