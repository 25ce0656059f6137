/*
 * Checks a phone change request and, when the trimmed phone and the required field are both
 * non-blank, launches a PhoneChangeSubmitter in the given scope; otherwise it only sets
 * errorMessage. The states are handed on by reference, so the submitter updates the same values
 * the screen shows.
 */
package ui.about

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitPhoneChangeAction(
    private val phoneInput: MutableState<String>,
    private val requiredInput: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val isSending: MutableState<Boolean>,
    private val isSent: MutableState<Boolean>,
    private val statusMessage: MutableState<String>,
    private val dialogOpen: State<Boolean>,
    private val application: GalnemexApplication,
    private val missingFieldsMessage: String,
    private val requestText: String,
    private val successText: String,
    private val failureText: String,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        val phone = phoneInput.value.trim()
        // Only the phone is trimmed, but isBlank treats whitespace-only input as empty in both
        // fields, e.g. "  " in either one leads to the error branch.
        if (!phone.isBlank() && !requiredInput.value.isBlank()) {
            // launch returns at once and the submitter runs later in scope; it receives the
            // trimmed phone, not the raw field value.
            scope.launch(
                block = PhoneChangeSubmitter(
                    requestText,
                    application,
                    phone,
                    successText,
                    failureText,
                    isSending,
                    isSent,
                    errorMessage,
                    dialogOpen,
                    requiredInput,
                    statusMessage,
                    phoneInput
                )
            )
        } else {
            // The message replaces any earlier error, and nothing is launched.
            errorMessage.value = missingFieldsMessage
        }
    }
}
