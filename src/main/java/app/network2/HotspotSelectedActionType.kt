package app.network2

/** The action picked for the selected hotspot client in the active-clients list. */
enum class HotspotSelectedActionType { DISCONNECT }
