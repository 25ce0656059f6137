package app.ui.remoteaccess

/**
 * One thing a remote access service needs from the router or the account, as its card and its
 * install dialog list it; [key] tells the rows apart.
 */
data class KeyedRequirement(val key: String, val text: String)
