package app.subscription

/**
 * Outcome of fetching the plans: [SuccessResult] with the plans, payment methods and contacts, or
 * [ApiError] with the error code or message.
 */
sealed class ApiResult
