/*
 * Lays out the account login screen as one vertically scrollable, centred column: a language quick
 * action on the trailing edge, the app title hero, then either the login form or a status card.
 * When neither loading nor syncing is set, it shows the form card built by LoginCardContent from
 * the constructor's states and callbacks, then a sign-up prompt row and an optional
 * forgot-password button. Otherwise it shows only a status message.
 */
package ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dashboard.ActionWrapper2
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/**
 * Bundles the screen's inputs so invoke can serve as content with a BoxScope receiver, which the
 * body never reads.
 */
class AccountLoginBackdropLambda(
    val loading: Boolean,
    val syncing: Boolean,
    val onForgotPassword: (() -> Unit)?,
    val emailState: MutableState<Any?>,
    val rememberMe: Boolean,
    val showErrors: Boolean,
    val passwordState: MutableState<Any?>,
    val onLogin: () -> Unit,
    val appVersion: String,
    val validator: LoginViewModel,
    val emailErrorState: MutableState<Any?>,
    val passwordErrorState: MutableState<Any?>,
    val submitState: MutableState<Any?>,
    val registerState: MutableState<Any?>,
    val formState: RateLimitedResult,
    val onAccountLogin: () -> Unit,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: BoxScope) {

         // verticalScroll comes before padding, so the 24dp/32dp padding sits inside the scrolling
         // area and scrolls with the content rather than staying fixed at the edges.
         Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Inside the Column this resolves to ColumnScope.align, which overrides the centred
        // horizontal alignment for this one child only.
        val modifier = Modifier.align(Alignment.End)
        AuthLanguageQuickAction(modifier)

        Spacer(Modifier.height(16.dp))

        AuthHero(
            title = stringResource(R.string.app_name),
            subtitle = stringResource(R.string.account_login_subtitle),
            null
        )

        Spacer(Modifier.height(24.dp))

        // Either flag hides the form; for example loading=false, syncing=true and loading=true,
        // syncing=false both take the else branch.
        if (!loading && !syncing) {

            AuthSurfaceCard(
                modifier = Modifier.fillMaxWidth()
            ) {

                // Each constructor value goes in under LoginCardContent's own parameter name; for
                // instance emailState is passed as phoneState and formState as callbacks.
                LoginCardContent(
                    phoneState = emailState,
                    isLoading = rememberMe,
                    isDisabled = showErrors,
                    passwordState = passwordState,
                    onNext = onLogin,
                    message = appVersion,
                    actions = validator,
                    selectedCountry = emailErrorState,
                    countryCodeState = passwordErrorState,
                    passwordVisibleState = submitState,
                    termsState = registerState,
                    callbacks =formState
                )
            }

            Spacer(Modifier.height(20.dp))

            // FlowRow keeps the prompt and the sign-up button on one centred line when they fit
            // and wraps the button onto the next line when they don't.
            FlowRow(horizontalArrangement = Arrangement.Center) {

                Text(
                    text = stringResource(R.string.account_login_6),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )

                TextButton(
                    onClick = onAccountLogin,
                    content = AuthComposableSingletons.lambdaChip
                )
            }

            // A null callback hides the forgot-password button entirely.
            if (onForgotPassword != null) {

                // Keyed on onForgotPassword, so the wrapper is rebuilt only when a different
                // callback arrives, and rememberDebouncedClick gets a stable onClick across
                // recompositions.
                val onClick = remember(onForgotPassword) { ActionWrapper2(4, onForgotPassword) }
                TextButton(
                    onClick = SharedUiComponents.rememberDebouncedClick(onClick = onClick),
                    modifier = Modifier.fillMaxWidth(),
                    content = AuthComposableSingletons.lambdaSheet
                )
            }
        } else {
            // Syncing wins over loading: syncing=true gives the syncing text with
            // showProgress=true, while loading=true, syncing=false gives account_login_5 with
            // showProgress=false.
            val statusText = if (syncing) {
                stringResource(R.string.account_login_syncing)
            } else {
                stringResource(R.string.account_login_5)
            }

            AuthSurfaceCard(
                modifier = Modifier.fillMaxWidth(),
            ) {

                StatusLabelLambda(
                    text = statusText,
                    showProgress = syncing
                ).invoke(this)
            }
        }

        Spacer(Modifier.height(32.dp))
    }
    }
}
