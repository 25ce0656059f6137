package ui.registration

import androidx.compose.runtime.MutableState

/**
 * Handler that invokes [errorState] when the input changes,
 * then stores the new text in [phoneState].
 *
 * @param errorState callback invoked before the new text is stored
 * @param phoneState  mutable state receiving the new text
 */
class TextChangeHandler(
    private val errorState: () -> Unit,
    private val phoneState: MutableState<String>
) : (String) -> Unit {
    /**
     * The callback runs before the new text is stored, so any dependent error is cleared within
     * the same change.
     */
    override fun invoke(text: String) {
        errorState()
        phoneState.value = text
    }
}

/**
 * Same order as above: the callback runs first, then the email text is stored.
 */
class TextChangeHandler2(
    private val errorState: () -> Unit,
    private val emailState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        errorState()
        emailState.value = text
    }
}

/**
 * Handler that invokes [errorState] and then updates the field.
 *
 * @param errorState  callback invoked before the new text is stored
 * @param pwdState    mutable state receiving the new text
 */
class TextChangeHandler3(
    private val errorState: () -> Unit,
    private val pwdState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        errorState()
        pwdState.value = text
    }
}

/**
 * Here the first parameter is the callback and the second is the state that receives the text.
 */
class TextChangeHandler4(
    private val passwordState: () -> Unit,
    private val confirmState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        passwordState()
        confirmState.value = text
    }
}
