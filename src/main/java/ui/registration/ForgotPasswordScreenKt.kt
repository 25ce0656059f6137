package ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import ui.registration.AuthSharedUi
import ui.registration.AuthStateSavers
import ui.registration.ForgotPasswordBackdrop
import ui.registration.PasswordResetStep

@Composable
fun ForgotPasswordScreen(onBackToLogin: () -> Unit) {
    val context = LocalContext.current
    val application = context.applicationContext as GalnemexApplication
    val coroutineScope = rememberCoroutineScope()

    var step by rememberSaveable { mutableStateOf(PasswordResetStep.PHONE) }
    var selectedPhoneCountry by rememberSaveable(stateSaver = AuthStateSavers.authStateSaver) { mutableStateOf(defaultPhoneCountry()) }
    // Not saveable: after recreation the country dialog is closed and the loading, visibility and
    // message flags start empty.
    var showPhoneCountrySheet by remember { mutableStateOf(false) }
    var phoneNumber by rememberSaveable { mutableStateOf("") }
    var selectedQuestionId by rememberSaveable { mutableStateOf("") }
    var answer by rememberSaveable { mutableStateOf("") }
    var questions by rememberSaveable(stateSaver = AuthStateSavers.authStateListSaver) { mutableStateOf(emptyList<String>()) }
    var newPassword by rememberSaveable { mutableStateOf("") }
    // Resource-id errors survive recreation, while errorText and statusText do not.
    var errorMessageRes by rememberSaveable { mutableStateOf<Int?>(null) }
    var resendSecondsLeft by rememberSaveable { mutableStateOf(0) }
    var isLoading by remember { mutableStateOf(false) }
    var isPasswordVisible by remember { mutableStateOf(false) }
    var errorText by remember { mutableStateOf<String?>(null) }
    var statusText by remember { mutableStateOf<String?>(null) }

    if (showPhoneCountrySheet) {
        countryPickerDialog(
            onDismiss = { showPhoneCountrySheet = false },
            onCountrySelected = { country ->
                selectedPhoneCountry = country
                showPhoneCountrySheet = false
            }
        )
    }

    // Returns the first account whose phone matches, in repository order; later matches are
    // ignored.
    fun findPasswordResetAccount(): PendingPasswordReset? {
        return application.authRepository.accounts
            .asSequence()
            .mapNotNull { account ->
                passwordResetAccountForPhone(account, phoneNumber, PROCESS_SELECTED_PREFIX_REGEX)
            }
            .firstOrNull()
    }

    fun clearFeedback() {
        errorMessageRes = null
        errorText = null
        statusText = null
    }

    fun lookupAccountAndLoadSecurityQuestions() {
        clearFeedback()
        // An unparseable number stays on the phone step with no error set, since clearFeedback has
        // just emptied every message.
        val normalizedPhone = normalizePhone(phoneNumber) ?: run {
            step = PasswordResetStep.PHONE
            return
        }
        isLoading = true
        coroutineScope.launch {
            // The account scan runs off the main thread; the state writes after it resume on the
            // composition scope's dispatcher.
            val pendingReset = runInterruptible(Dispatchers.Default) {
                findPasswordResetAccount()
            }
            // Loading is cleared before either early return, so a failed lookup never leaves the
            // screen stuck loading.
            isLoading = false
            if (pendingReset == null) {
                step = PasswordResetStep.PHONE
                errorMessageRes = R.string.login_error_account_not_found
                return@launch
            }

            val loadedQuestions = pendingReset.host.passwordResetQuestions(pendingReset.account)
            if (!loadedQuestions.hasQuestions) {
                step = PasswordResetStep.PHONE
                errorMessageRes = R.string.forgot_password_not_configured
                return@launch
            }

            questions = loadedQuestions.questions
            // Question 2 is preferred when offered; otherwise the first question is used, which
            // hasQuestions guarantees exists.
            selectedQuestionId = loadedQuestions.questions.firstOrNull { it == AuthRepository.PASSWORD_RESET_QUESTION_2 }
                ?: loadedQuestions.questions.first()
            // The stored number is replaced by its normalized form only once an account and
            // questions were found.
            phoneNumber = normalizedPhone
            // Answer and new password are reset so values from an earlier attempt never carry into
            // this account.
            answer = ""
            newPassword = ""
            step = PasswordResetStep.QUESTIONS
            // The application context is read inside the coroutine, so the message lookup does not
            // hold the composition's context.
            statusText = context.getApplicationContext().getString(R.string.forgot_password_phone_match)
        }
    }

    fun verifySecurityAnswer() {
        clearFeedback()
    }

    AuthSharedUi.AuthScreenBackdrop {
        ForgotPasswordBackdrop(
            step = step,
            phoneNumber = phoneNumber,
            selectedPhoneCountry = selectedPhoneCountry,
            isLoading = isLoading,
            errorMessage = errorText,
            statusMessage = statusText,
            resendSecondsLeft = resendSecondsLeft,
            onPhoneChange = {
                phoneNumber = it
                errorText = null
                statusText = null
            },
            onPhoneCountryClick = {
                errorText = null
                statusText = null
                showPhoneCountrySheet = true
            },
            onLookupAccount = {
                lookupAccountAndLoadSecurityQuestions()
            },
            onResendOtp = {
                errorText = null
                statusText = null
            },
            onVerifyOtp = { otp ->
                verifySecurityAnswer()
                false
            },
            onBackToLogin = onBackToLogin,
            onChangePhone = {
                clearFeedback()
            }
        )
    }
}

@Composable
fun PasswordResetProgress(step: PasswordResetStep) {
    val labels = listOf(
        stringResource(R.string.forgot_password_step_phone),
        stringResource(R.string.forgot_password_step_questions),
        stringResource(R.string.forgot_password_step_new_password)
    )
    val activeIndex = when (step) {
        PasswordResetStep.PHONE -> 0
        PasswordResetStep.QUESTIONS -> 1
        PasswordResetStep.NEW_PASSWORD -> 2
        // SUCCESS shares the last index, so all three labels stay highlighted after a reset
        // completes.
        PasswordResetStep.SUCCESS -> 2
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        labels.forEachIndexed { index, label ->
            val isActive = index <= activeIndex
            Text(
                text = label,
                color = if (isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
