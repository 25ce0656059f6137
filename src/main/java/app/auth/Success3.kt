/*
 * Successful ForgotPasswordInitiateResult, holding a reset token, its expiresIn value and the
 * security questions to answer.
 */
package app.auth

data class Success3(
    val resetToken: String,
    val expiresIn: Int,
    val questions: List<SecurityQuestionDto>,
) : ForgotPasswordInitiateResult()
