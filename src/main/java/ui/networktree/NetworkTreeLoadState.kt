package ui.networktree

/** What the network tree screen shows instead of the tree; READY shows the tree itself. */
enum class LoadState { LOADING, ERROR, DISCOVERING, EMPTY_NETWORK, DATA_UNAVAILABLE, READY }

/** The one button the state content offers, or NONE. */
enum class PrimaryAction { NONE, RETRY_CONNECTION, DISCOVER_DEVICES, QUERY_HIERARCHY }
