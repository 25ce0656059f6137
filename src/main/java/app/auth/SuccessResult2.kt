/*
 * The success case of ForgotPasswordVerifyResult, holding verifiedToken and expiresIn, which
 * toString prints.
 */
package app.auth

data class SuccessResult2(
    val verifiedToken: String,
    val expiresIn: Int
) : ForgotPasswordVerifyResult() {
    override fun toString(): String = "Success(verifiedToken=$verifiedToken, expiresIn=$expiresIn)"
}
