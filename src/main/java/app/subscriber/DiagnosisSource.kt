package app.subscriber

/** Where a subscriber's account lives: the hotspot users, PPP secrets, or User Manager 6 or 7. */
enum class DiagnosisSource { HOTSPOT, PPP, UM6, UM7 }
