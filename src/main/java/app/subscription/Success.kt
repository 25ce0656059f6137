/*
 * RequestResult case for success, carrying the resulting subscription request.
 */
package app.subscription

data class Success(val request: SubscriptionRequestDto) : RequestResult()
