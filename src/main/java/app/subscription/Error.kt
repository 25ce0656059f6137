/*
 * PaymentError case for a failure that carries only a message string.
 */
package app.subscription

data class Error(val message: String) : PaymentError()
