/*
 * Immutable snapshot of network-tree screen state, with an optional error message.
 */
package ui.networktree

data class NetworkTreePresentation(
    val mode: LoadState,
    val primaryAction: PrimaryAction,
    val isBusy: Boolean,
    val showStaleDataWarning: Boolean,
    val errorMessage: String?
)
