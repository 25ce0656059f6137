/*
 * Holds the registration error string resource id for each field, where null means that field
 * passed.
 */
package ui.registration

data class RegistrationValidationResult(
    val nameErrorRes: Int?,
    val phoneErrorRes: Int?,
    val passwordErrorRes: Int?,
    val confirmPasswordErrorRes: Int?
)

/** True when every field passed. */
val RegistrationValidationResult.isValid: Boolean
    get() = nameErrorRes == null && phoneErrorRes == null && passwordErrorRes == null && confirmPasswordErrorRes == null
