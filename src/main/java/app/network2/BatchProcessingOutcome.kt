/*
 * Groups a batch's generated users into succeeded, duplicate and failed lists.
 */
package app.network2

data class BatchProcessingOutcome(
    val succeeded: List<GeneratedUser2> = emptyList(),
    val duplicates: List<GeneratedUser2> = emptyList(),
    val failures: List<BatchItemFailure<GeneratedUser2>> = emptyList(),
)
