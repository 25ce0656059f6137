package app.subscription

/**
 * Outcome of a payment request: [Success] with the server's copy of the request, or
 * [ErrorResult] with the error code or message.
 */
sealed class RequestResult
