package ui.hotspot

/**
 * Unit of a hotspot user's uptime limit in the user editor.
 */
enum class DurationUnit { Days, Hours, Minutes, Seconds }
