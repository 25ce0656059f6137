package app.network2

/** Failure of a single item in a batch operation. */
data class BatchItemFailure(val item: Any?, val error: Throwable)
