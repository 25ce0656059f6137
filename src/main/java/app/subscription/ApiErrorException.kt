/*
 * Signals an API failure, passing its code string on as the exception message.
 */
package app.subscription

class ApiErrorException(val code: String) : Exception(code)
