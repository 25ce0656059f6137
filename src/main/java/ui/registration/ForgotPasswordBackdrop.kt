/*
 * Lays out the forgot-password screen as a scrolling column holding a header and a card. The class
 * only carries the screen's state holders, context, coroutine scope, application and submit
 * callback. It passes all of them unchanged into ForgotPasswordContent, which the card shows, and
 * the column itself reads none of them. Because they are MutableState holders, anything the
 * content writes to them is shared with whoever built this object.
 */
package ui.registration

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.CoroutineScope

class ForgotPasswordBackdrop(
    val emailState: MutableState<TextFieldValue?>,
    val messageState: MutableState<String?>,
    val context: Context,
    val navigator: CoroutineScope,
    val application: GalnemexApplication,
    val sendingState: MutableState<Boolean?>,
    val errorState: MutableState<String?>,
    val successState: MutableState<String?>,
    val loadingState: MutableState<Boolean?>,
    val retryState: MutableState<Int?>,
    val focusState: MutableState<Boolean?>,
    val visibleState: MutableState<Boolean?>,
    val onSubmit: () -> Unit,
    val tokenState: MutableState<String?>,
    val timerState: MutableState<Boolean?>,
    val resendState: MutableState<String?>,
    val cooldownState: MutableState<Int?>,
    val dialogState: MutableState<TextFieldValue?>,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // verticalScroll is applied before padding, so the 24 dp and 32 dp padding sits inside the
        // scrollable area and scrolls together with the header and card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title and subtitle come from string resources, and the header's third argument is
            // passed as null.
            AuthHeader(
                stringResource(R.string.forgot_password_title),
                stringResource(R.string.forgot_password_subtitle),
                null,
            )
            Spacer(Modifier.height(24.dp))
            // A fresh ForgotPasswordContent is built on each recomposition from the same holders.
            // The card fills the column's width, which is the screen width minus 48 dp of
            // horizontal padding.
            AuthCard(
                Modifier.fillMaxWidth(),
                ForgotPasswordContent(emailState = emailState, messageState = messageState, context = context, navigator = navigator, application = application, sendingState = sendingState, errorState = errorState, successState = successState, loadingState = loadingState, retryState = retryState, focusState = focusState, visibleState = visibleState, onSubmit = onSubmit, tokenState = tokenState, timerState = timerState, resendState = resendState, cooldownState = cooldownState, dialogState = dialogState),
            )
        }
    }
}
