/*
 * The failure case of ForgotPasswordVerifyResult, carrying a code and a message.
 */
package app.auth

data class ErrorResult2(
    val code: String,
    val message: String
) : ForgotPasswordVerifyResult() {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
