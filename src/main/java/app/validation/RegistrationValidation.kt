/*
 * Validates the registration form field by field and returns one message id, or null, per field.
 */
package app.validation

import com.galnemex.mikrotik.R
import ui.registration.RegistrationValidationResult

/**
 * Checks the registration form before it is sent: a name, a phone number of at least 7 digits
 * (the dial code included), a password of at least 8 characters with a letter and a digit (the
 * rule of the account security screen), and a matching confirmation. Each field gets the string
 * id of its message, or null when it passed.
 */
fun validateRegistration(
    name: String,
    phone: String,
    password: String,
    confirmPassword: String,
): RegistrationValidationResult {
    val nameError = if (name.isBlank()) R.string.account_login_all_fields_required else null
    val digits = phone.count(Char::isDigit)
    // Digits are counted anywhere in the string, and only digits, plus signs and spaces are
    // allowed. "+12 345 678" passes with 8 digits, while "123-4567" fails on its hyphen.
    val phoneError = if (digits < 7 || phone.any { !it.isDigit() && it != '+' && it != ' ' }) R.string.forgot_password_invalid_phone else null
    val passwordError = when {
        // An empty password gets the fields-required message, not the weak-password one.
        password.isEmpty() -> R.string.account_login_all_fields_required
        password.length < 8 || !password.any(Char::isLetter) || !password.any(Char::isDigit) -> R.string.account_security_weak_password
        else -> null
    }
    // Compared exactly, so two empty fields raise no mismatch; the empty password is already
    // flagged above.
    val confirmError = if (confirmPassword != password) R.string.account_security_password_mismatch else null
    return RegistrationValidationResult(nameError, phoneError, passwordError, confirmError)
}
