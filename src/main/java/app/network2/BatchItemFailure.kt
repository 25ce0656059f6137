package app.network2

/** Failure of a single item in a batch operation. */
data class BatchItemFailure<T>(val error: Throwable, val item: T)
