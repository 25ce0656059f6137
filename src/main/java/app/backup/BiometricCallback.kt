/*
 * Relays BiometricPrompt results into Compose state. Success clears the title flag and runs
 * onSuccess, a failed match shows errorSubtitle, and an error clears the flag and may show the
 * system message.
 */
package app.backup

import androidx.compose.runtime.MutableState
import androidx.biometric.BiometricPrompt

class BiometricCallback(
    val onSuccess: () -> Unit,
    val errorTitle: MutableState<Boolean?>,
    val errorMsg: MutableState<String?>,
    val errorSubtitle: String,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        errorTitle.value = false
        onSuccess()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        errorTitle.value = false
        // Error codes 13, 10 and 5 leave errorMsg unchanged; any other code replaces it with
        // errString.
        val isNegative = errorCode == 13 || errorCode == 10 || errorCode == 5
        if (!isNegative) {
            errorMsg.value = errString.toString()
        }
    }

    override fun onAuthenticationFailed() {
        errorMsg.value = errorSubtitle
    }
}
