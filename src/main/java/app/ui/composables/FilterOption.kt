package app.ui.composables

/** Which field the search text is matched against: both, the address only or the MAC only. */
enum class FilterOption { ALL, IP_ONLY, MAC_ONLY }
