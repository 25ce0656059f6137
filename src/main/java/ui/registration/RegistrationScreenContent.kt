/*
 * Lays out the whole registration screen inside a box as one scrolling column: a language
 * shortcut, a hero title, a card holding the form, a notice line and footer links. The class only
 * holds references. Every form MutableState, both pickers, the error state and the callbacks come
 * from the caller and are handed on to AuthCardContent2, so edits made in the form land in the
 * caller's state. onLogin is the only value that skips the card and goes to the footer links
 * instead.
 */
package ui.registration

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * The card receives these values positionally in this same order, minus onLogin. Reordering either
 * list would silently swap same-typed states such as emailState and phoneState.
 */
internal class RegistrationScreenContent(
    private val onBack: () -> Unit, private val nameState: MutableState<String>,
    private val isEnabled: Boolean, private val countryPicker: RegistrationValidationResult,
    private val confirmState: MutableState<String>, private val emailState: MutableState<String>,
    private val phoneState: MutableState<String>, private val passwordState: MutableState<String>,
    private val onSubmit: () -> Unit, private val onTerms: () -> Unit,
    private val subtitle: String, private val referralState: MutableState<String>,
    private val cityPicker: RegistrationValidationResult, private val codeState: MutableState<String>,
    private val sheetState: AuditEntry, private val addressState: MutableState<String>,
    private val errorState: MutableState<String?>, private val zipState: MutableState<String>,
    private val onLogin: () -> Unit
) : @Composable (BoxScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(p1: BoxScope) {
        // fillMaxSize comes before verticalScroll so the scroll viewport fills the box, and the
        // padding placed after it sits inside the scrolled content and moves with it.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // align(Alignment.End) overrides the column's centered alignment for this child only.
            AuthLanguageQuickAction(modifier = Modifier.align(Alignment.End))
            Spacer(modifier = Modifier.height(16.dp))
            // Both texts come from string resources, so the subtitle constructor argument does not
            // show here; it goes into the card instead.
            AuthHero(
                title = stringResource(R.string.account_login_4),
                subtitle = stringResource(R.string.registration_subtitle)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Built from the same state holders this class received, so fields edited inside the
            // card write straight back to the caller's states.
            AuthSurfaceCard(
                content = AuthCardContent2(
                    onBack, nameState, isEnabled, countryPicker, confirmState, emailState, phoneState,
                    passwordState, onSubmit, onTerms, subtitle, referralState, cityPicker, codeState,
                    sheetState, addressState, errorState, zipState,
                ),
                modifier = Modifier.fillMaxWidth()
            )
            // Separated from the card by its own 16 dp top padding rather than a Spacer.
            Text(
                text = stringResource(R.string.registration_6),
                style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center),
                modifier = Modifier.padding(top = 16.dp)
            )
            // FlowRow wraps the footer links onto further lines when they do not fit the width.
            FlowRow(
                horizontalArrangement = Arrangement.Center, verticalArrangement = Arrangement.Center,
                modifier = Modifier.padding(top = 8.dp), content = AuthFooterLinks(1, onLogin)
            )
            // Leaves room below the links when the column is scrolled to its end.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
