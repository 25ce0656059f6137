package app.cardbatch

/** Where a card batch creates its cards: the hotspot users, User Manager 6 or User Manager 7. */
enum class BackendKind { HOTSPOT, UM6, UM7 }
