package app.network2

/**
 * All three lists default to empty, so an empty outcome needs no arguments.
 */
internal data class BatchProcessingOutcome<T>(
    val succeeded: List<T> = emptyList(),
    val duplicates: List<T> = emptyList(),
    val failures: List<BatchProcessingFailure<*>> = emptyList(),
)
