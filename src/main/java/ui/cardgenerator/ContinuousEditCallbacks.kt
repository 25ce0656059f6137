package ui.cardgenerator

/**
 * Callback pair for a continuous edit session.
 *
 * - [begin] → invoked when the edit session starts.
 * - [end] → invoked when the edit session ends.
 */
data class ContinuousEditCallbacks(
    val begin: () -> Unit,
    val end: () -> Unit,
)
