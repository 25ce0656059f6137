/*
 * VerifyResult case that carries a failure code and its message.
 */
package app.auth

data class VerifyError(val code: String, val message: String) : VerifyResult()
