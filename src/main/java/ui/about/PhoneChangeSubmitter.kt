/*
 * Sends a phone change request through the app's auth API and reports the outcome only by writing
 * into state holders supplied by the caller. submit is a suspend function and must run in a
 * coroutine. It clears the earlier success and error, checks the pending input, then calls the
 * API.
 */
package ui.about

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galnemex.mikrotik.GalnemexApplication

import app.auth.ApiError
import app.auth.SuccessState

class PhoneChangeSubmitter(
    private val userId: String,
    private val app: GalnemexApplication,
    private val phone: String,
    private val newPhone: String,
    private val errorText: String,
    private val loading: MutableState<Boolean>,
    private val successPhone: MutableState<String?>,
    private val error: MutableState<String?>,
    private val pendingInput: State<String?>,
    private val passwordState: MutableState<String>,
    private val dialogOpen: MutableState<Boolean>,
    private val codeState: MutableState<String>
) {
    suspend fun submit() {
        setFlag(loading, true)
        successPhone.value = null
        error.value = null

        // A null pending value counts as empty. Blank input turns loading off and returns before
        // any request is made.
        val string = pendingInput.value.orEmpty()
        if (string.isBlank()) {
            loading.value = false
            error.value = userId
            return
        }

        when (
            val state = app.container.authApi.requestPhoneChange(
                phone = phone,
                password = passwordState.value,
                purpose = "phone_change_request",
                pending = string
            )
        ) {
            is SuccessState -> {
                // Success closes the dialog and empties the code and password fields. It records
                // newPhone, not the submitted input, as the success value.
                dialogOpen.value = false
                codeState.value = ""
                passwordState.value = ""
                successPhone.value = newPhone
            }

            is ApiError -> error.value = errorText
        }

        // This is reached only after the API answered, with either result.
        setFlag(loading, false)
    }
}
