/*
 * Unit checks of the two validators run before any account request: validateSignIn answers one
 * string resource id, or null when the input passes, and validateRegistration answers an error
 * resource per field along with isValid.
 */
package ui.registration

import app.validation.validateRegistration
import com.galnemex.mikrotik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checks of the sign-in and registration forms before anything is sent. */
class AccountFormValidationTest {

    @Test
    fun signInNeedsBothFieldsAndAPhoneOfSevenDigits() {
        assertEquals(R.string.account_login_all_fields_required, validateSignIn("", "secret"))
        // A password of one space counts as missing, so fields are judged after trimming.
        assertEquals(R.string.account_login_all_fields_required, validateSignIn("0551234567", " "))
        // Separators are ignored when the digits are counted: "55-12 34" has six.
        assertEquals(R.string.firebase_phone_error, validateSignIn("55-12 34", "secret"))
        // Ten digits with the same kind of separators pass.
        assertNull(validateSignIn("055 123 4567", "secret"))
    }

    @Test
    fun registrationChecksEveryField() {
        val ok = validateRegistration("Amina", "+213551234567", "abcd1234", "abcd1234")
        assertTrue(ok.isValid)
        // Every field fails here, and each gets its own error instead of the check stopping at the
        // first.
        val bad = validateRegistration(" ", "+2135", "abcdefgh", "abcdefgX")
        assertFalse(bad.isValid)
        assertEquals(R.string.account_login_all_fields_required, bad.nameErrorRes)
        assertEquals(R.string.forgot_password_invalid_phone, bad.phoneErrorRes)
        // At least 8 characters with a letter and a digit.
        assertEquals(R.string.account_security_weak_password, bad.passwordErrorRes)
        assertEquals(R.string.account_security_password_mismatch, bad.confirmPasswordErrorRes)
        // Digits with no letter fail, and so does a letter-and-digit mix of only six characters.
        assertEquals(R.string.account_security_weak_password, validateRegistration("A", "+213551234567", "12345678", "12345678").passwordErrorRes)
        assertEquals(R.string.account_security_weak_password, validateRegistration("A", "+213551234567", "abc123", "abc123").passwordErrorRes)
        // A letter among the digits makes the phone invalid even after a well-formed +213 prefix.
        assertEquals(R.string.forgot_password_invalid_phone, validateRegistration("A", "+213 55x1234567", "abcd1234", "abcd1234").phoneErrorRes)
    }
}
