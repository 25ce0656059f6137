/*
 * Failure case of ForgotPasswordInitiateResult, carrying error code and message.
 */
package app.auth

data class Error2(val code: String, val message: String) : ForgotPasswordInitiateResult()
