/*
 * Login outcome carrying the message of a failed attempt.
 */
package app.network2

data class Failure(val message: String) : LoginResult()
