/*
 * Sign-in screen state for an account server: the form holds the target address, subclasses
 * perform the login, and the shared loginState flow reports progress or an error message.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The account sign-in form; [serverAddress] is the account server the sign-in goes to. */
data class AccountFormState(val serverAddress: String)

/** Where an account sign-in stands. */
sealed interface AccountLoginState

data object LoginLoading : AccountLoginState

data class LoginError(val message: String) : AccountLoginState

/** Signs in to an account server; [loginState] is null until a sign-in starts. */
abstract class AccountViewModel(private val context: Context) : ViewModel() {
    /**
     * Public and mutable, so anything holding the view model can set it, including back to null.
     */
    val loginState = MutableStateFlow<AccountLoginState?>(null)

    fun appContext(): Context = context

    abstract suspend fun login(server: String, phone: String, password: String)
}
