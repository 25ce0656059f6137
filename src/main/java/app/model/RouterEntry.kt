package app.model

/** A router of the router list; [identity] is its RouterOS identity, null until it is known. */
data class RouterEntry(val identity: String?)
