/*
 * Validates form input, writes any error text into Compose state, and only when the checks pass
 * sets a busy flag and launches a coroutine that calls the account server. FormSubmitAction checks
 * the phone and hands off to requestTransfer, and ChangePasswordAction checks the password fields
 * and hands off to changePassword. Each suspend helper routes a SuccessState message and an error
 * text into separate states, then clears the busy flag at the end, so the caller must set that
 * flag before launching.
 */
package ui.registration

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import app.auth.ApiError
import app.auth.SuccessState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FormSubmitAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val formState: MutableState<Country>,         private val phoneState: MutableState<String>,
    private val passwordState: MutableState<String?>,
    private val confirmState: MutableState<Boolean>,
    private val loadingState: MutableState<String?>,
    private val app: GalnemexApplication,
    private val navState: MutableState<Boolean>,
    private val sessionState: MutableState<String?>,
    private val emailInput: MutableState<String>,
    private val passwordInput: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The dial code is joined to the trimmed number before validation, e.g. "+34" and "
        // 612345678 " give "+34612345678".
        val fullPhone =
            formState.value.dialCode + phoneState.value.trim()
        // Only digits are counted, so spaces and dashes don't help: "555-12-3" has 6 digits and is
        // rejected, while "555-1234" has 7 and passes.
        val phoneDigits = phoneState.value.count { it.isDigit() }
        if (phoneDigits < 7) {
            passwordState.value = context.getString(R.string.forgot_password_invalid_phone)
            return
        }

        // The in-flight flag is set and old error and message text are cleared before the launch;
        // requestTransfer resets the flag when the call ends.
        confirmState.value = true
        passwordState.value = null
        loadingState.value = null
        scope.launch {
            // The states are passed by position: loadingState receives the server's message,
            // passwordState receives an error, and confirmState is the flag to clear.
            requestTransfer(app, fullPhone, passwordInput.value, loadingState, passwordState, confirmState)
        }
    }
}

/**
 * Validates the password change fields and, when they are valid, starts the change job.
 */
class ChangePasswordAction(
    private val context: Context,
    private val errorState: MutableState<String?>,
    private val currentPasswordState: MutableState<String>,
    private val newPasswordState: MutableState<String>,
    private val confirmPasswordState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val tokenState: State<String?>,
    private val app: GalnemexApplication,
    private val accountId: String,
    private val accountCode: String,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // A missing token counts as blank, so the check below catches both cases.
        val token = tokenState.value ?: ""
        if (token.isBlank()) {
            errorState.value = context.getString(R.string.account_security_session_expired)
            return
        }
        // Checks stop at the first failure, so only one error shows at a time, in the order
        // session, empty fields, strength, match.
        if (currentPasswordState.value.isBlank() || newPasswordState.value.isBlank()) {
            errorState.value = context.getString(R.string.account_security_fields_required)
            return
        }
        // At least 8 characters with a letter and a digit
        if (newPasswordState.value.length < 8 ||
            !newPasswordState.value.any { it.isLetter() } ||
            !newPasswordState.value.any { it.isDigit() }
        ) {
            // For example "abcdefg1" passes, while "abcdefgh" (no digit) or "abc1234" (seven
            // characters) stops here.
            errorState.value = context.getString(R.string.account_security_weak_password)
            return
        }
        // The passwords are compared only after the strength check, so a weak password is reported
        // as weak even when the two entries differ.
        if (newPasswordState.value != confirmPasswordState.value) {
            errorState.value = context.getString(R.string.account_security_password_mismatch)
            return
        }

        // changePassword sets this back to false on every outcome.
        loadingState.value = true
        errorState.value = null
        messageState.value = null
        scope.launch {
            changePassword(app, token, currentPasswordState, newPasswordState, messageState, confirmPasswordState, errorState, loadingState)
        }
    }
}

/**
 * Asks the account server to move the account to this device; the server answers once the
 * request is accepted. The message of the answer lands in [messageState], a refusal in
 * [errorState].
 */
private suspend fun requestTransfer(
    app: GalnemexApplication,
    phone: String,
    password: String,
    messageState: MutableState<String?>,
    errorState: MutableState<String?>,
    submitting: MutableState<Boolean>,
) {
    val container = app.container
    // Any exception from the call becomes an ApiError with code NETWORK_ERROR, carrying the
    // exception's message or the shared fallback text.
    val result = runCatching {
        container.routerSessionProvider.transferToThisDevice(phone, password, container.routerConnector.getDeviceId(), null)
    }.getOrElse { ApiError("NETWORK_ERROR", it.message ?: app.getString(R.string.shared_ui_2)) }
    // A result that is neither SuccessState nor ApiError still ends as the generic error text.
    when (result) {
        is SuccessState -> messageState.value = result.message
        is ApiError -> errorState.value = result.message
        else -> errorState.value = app.getString(R.string.shared_ui_2)
    }
    // This runs after every branch, so the busy flag clears on success, refusal and network
    // failure alike.
    submitting.value = false
}

/**
 * Changes the account password on the server with the session token; the fields are cleared
 * once it is changed.
 */
private suspend fun changePassword(
    app: GalnemexApplication,
    token: String,
    currentPasswordState: MutableState<String>,
    newPasswordState: MutableState<String>,
    messageState: MutableState<String?>,
    confirmPasswordState: MutableState<String>,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
) {
    val result = runCatching {
        app.container.routerSessionProvider.changePassword(currentPasswordState.value, newPasswordState.value, token)
    }.getOrElse { ApiError("NETWORK_ERROR", it.message ?: app.getString(R.string.shared_ui_2)) }
    when (result) {
        is SuccessState -> {
            messageState.value = result.message
            // The fields are emptied only on success; after an error they keep what the user
            // typed.
            currentPasswordState.value = ""
            newPasswordState.value = ""
            confirmPasswordState.value = ""
        }
        is ApiError -> errorState.value = result.message
        else -> errorState.value = app.getString(R.string.shared_ui_2)
    }
    loadingState.value = false
}
