/*
 * VerifyResult case that carries the verified user's data on success.
 */
package app.auth

data class VerifySuccess(val user: UserData) : VerifyResult()
