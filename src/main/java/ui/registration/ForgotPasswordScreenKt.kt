/*
 * Runs a four-step password recovery flow. The phone number is looked up to get the account's
 * security questions and a reset token. The answers are sent with that token to get a verified
 * token, and the verified token plus a new password completes the reset. Each network call runs on
 * a coroutine from the composition scope, with isLoading set around it, and each call needs the
 * token stored by the one before. Errors land either in errorMessageRes as a string resource id or
 * in errorText as server text. PasswordResetProgress shows the three stages and highlights each
 * one up to the current step.
 */
package ui.registration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.launch
import app.auth.ApiError
import app.auth.Error2
import app.auth.ErrorResult2
import app.auth.SecurityAnswerPayload
import app.auth.SecurityQuestionDto
import app.auth.Success3
import app.auth.SuccessResult2

@Composable
fun ForgotPasswordScreen(onBackToLogin: () -> Unit) {
    val context = LocalContext.current
    // The container on this application object supplies the client for all three reset calls. The
    // cast throws if the context's application is of any other type.
    val application = context.applicationContext as GalnemexApplication
    val coroutineScope = rememberCoroutineScope()

    // The step is saved across recreation, but securityQuestions is not, which is why the effect
    // below may have to move the step back.
    var step by rememberSaveable { mutableStateOf(PasswordResetStep.PHONE) }
    // This uses plain remember, so after recreation the country goes back to the default while the
    // saved phoneNumber is kept.
    var selectedPhoneCountry by remember { mutableStateOf(defaultPhoneCountry()) }
    var showPhoneCountrySheet by remember { mutableStateOf(false) }
    var phoneNumber by rememberSaveable { mutableStateOf("") }
    var selectedQuestionId by rememberSaveable { mutableStateOf("") }
    var answer by rememberSaveable { mutableStateOf("") }
    var questions by remember { mutableStateOf(emptyList<String>()) }
    var newPassword by rememberSaveable { mutableStateOf("") }
    // The error is held as a string resource id. When both this and errorText are set, the display
    // near the end shows this one.
    var errorMessageRes by rememberSaveable { mutableStateOf<Int?>(null) }
    var resendSecondsLeft by rememberSaveable { mutableStateOf(0) }
    var isLoading by remember { mutableStateOf(false) }
    var isPasswordVisible by remember { mutableStateOf(false) }
    var errorText by remember { mutableStateOf<String?>(null) }
    var statusText by remember { mutableStateOf<String?>(null) }

    // This token comes from the initiate call and is consumed only by the verify call.
    var resetToken by rememberSaveable { mutableStateOf("") }
    // This token comes from a successful verify call and is consumed only by the reset call.
    var verifiedToken by rememberSaveable { mutableStateOf("") }
    var securityQuestions by remember { mutableStateOf(emptyList<SecurityQuestionDto>()) }
    // Answers are keyed by question id. The whole map is replaced on each edit so that Compose
    // sees a new state value.
    var answers by remember { mutableStateOf(emptyMap<Int, String>()) }
    var confirmPassword by remember { mutableStateOf("") }
    val authClient = application.container.routerSessionProvider

    // The loaded questions do not survive recreation, so the flow returns to the phone step to load them again.
    LaunchedEffect(Unit) {
        // The questions and answers are held in plain remember state, so after recreation only the
        // step survives. Without this check the questions step would render with no fields.
        if (step == PasswordResetStep.QUESTIONS && securityQuestions.isEmpty()) {
            step = PasswordResetStep.PHONE
        }
    }

    // The country picker lists PHONE_COUNTRIES. Tapping a row selects that country and closes the
    // dialog in the same click.
    if (showPhoneCountrySheet) {
        AlertDialog(
            onDismissRequest = { showPhoneCountrySheet = false },
            confirmButton = {},
            title = { Text(stringResource(R.string.phone_number)) },
            text = {
                LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                    items(PHONE_COUNTRIES) { country ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable {
                                selectedPhoneCountry = country
                                showPhoneCountrySheet = false
                            }.padding(vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            Text(country.flag)
                            Text(country.name, modifier = Modifier.weight(1f))
                            Text(country.dialCode, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
            },
        )
    }

    // The number as the account server stores it: the country's dial code and the digits without
    // a leading zero; null when no digits were typed.
    fun normalizePhone(number: String): String? {
        // Example: "(0)55 123" keeps the digits "055123" and trims them to "55123", giving the
        // dial code followed by 55123. Input "000" trims to empty and gives null.
        val digits = number.filter(Char::isDigit).trimStart('0')
        return if (digits.isEmpty()) null else selectedPhoneCountry.dialCode + digits
    }

    // Each action calls this first so that messages from an earlier attempt are not shown next to
    // the new result.
    fun clearFeedback() {
        errorMessageRes = null
        errorText = null
        statusText = null
    }

    fun lookupAccountAndLoadSecurityQuestions() {
        clearFeedback()
        // An unparseable number stays on the phone step.
        val normalizedPhone = normalizePhone(phoneNumber) ?: run {
            step = PasswordResetStep.PHONE
            errorMessageRes = R.string.forgot_password_invalid_phone
            return
        }
        // While this is true, the fields and buttons are disabled, so a second request cannot
        // start before the first returns.
        isLoading = true
        coroutineScope.launch {
            val result = authClient.forgotPasswordInitiate(normalizedPhone)
            isLoading = false
            when (result) {
                is Error2 -> {
                    step = PasswordResetStep.PHONE
                    errorText = result.message
                }
                is Success3 -> {
                    // An account with no questions cannot be verified. The check also keeps
                    // first() below from throwing on an empty list.
                    if (result.questions.isEmpty()) {
                        step = PasswordResetStep.PHONE
                        errorMessageRes = R.string.forgot_password_not_configured
                        return@launch
                    }
                    resetToken = result.resetToken
                    securityQuestions = result.questions
                    questions = result.questions.map { it.text }
                    // This preselects the first question returned, for example id 7 is stored as
                    // "7".
                    selectedQuestionId = result.questions.first().id.toString()
                    // Answers and new password are reset so values from an earlier attempt never
                    // carry into this account.
                    answers = emptyMap()
                    answer = ""
                    newPassword = ""
                    confirmPassword = ""
                    step = PasswordResetStep.QUESTIONS
                }
            }
        }
    }

    fun verifySecurityAnswer() {
        clearFeedback()
        // Every listed question needs a non-blank answer. With two questions and one answered only
        // with spaces, the request is not sent.
        if (securityQuestions.any { answers[it.id].isNullOrBlank() }) {
            errorMessageRes = R.string.forgot_password_answer_required
            return
        }
        isLoading = true
        coroutineScope.launch {
            // Answers go in question order and are trimmed, so " Rex " is sent as "Rex"; orEmpty
            // covers ids with no entry in the map.
            val payload = securityQuestions.map { SecurityAnswerPayload(it.id, answers[it.id].orEmpty().trim()) }
            val result = authClient.forgotPasswordVerify(resetToken, payload)
            isLoading = false
            when (result) {
                is ErrorResult2 -> errorText = result.message
                is SuccessResult2 -> {
                    verifiedToken = result.verifiedToken
                    step = PasswordResetStep.NEW_PASSWORD
                    // The string comes from applicationContext because stringResource is
                    // composable and cannot be called inside this coroutine.
                    statusText = context.applicationContext.getString(R.string.forgot_password_answers_verified)
                }
            }
        }
    }

    fun resetPassword() {
        clearFeedback()
        // A blank new password is already blocked by the button's enabled check, so equality also
        // guarantees a non-blank confirmation.
        if (newPassword != confirmPassword) {
            errorMessageRes = R.string.account_security_password_mismatch
            return
        }
        isLoading = true
        coroutineScope.launch {
            val result = authClient.forgotPasswordReset(verifiedToken, newPassword)
            isLoading = false
            // Any result other than ApiError is treated as success.
            when (result) {
                is ApiError -> errorText = result.message
                else -> {
                    // The passwords are cleared once the server accepts the reset, so they are not
                    // kept in state on the success screen.
                    newPassword = ""
                    confirmPassword = ""
                    step = PasswordResetStep.SUCCESS
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.forgot_password_title), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(
            stringResource(R.string.forgot_password_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        // The progress header is drawn above every step, including success.
        PasswordResetProgress(step)
        when (step) {
            PasswordResetStep.PHONE -> {
                // Editing the number clears errorText and statusText. A resource error stays until
                // the next action calls clearFeedback.
                phoneFieldWithCountryCode(
                    value = phoneNumber,
                    onValueChange = {
                        phoneNumber = it
                        errorText = null
                        statusText = null
                    },
                    country = selectedPhoneCountry,
                    onCountryChange = {
                        errorText = null
                        statusText = null
                        showPhoneCountrySheet = true
                    },
                    enabled = !isLoading,
                    isError = errorMessageRes != null || errorText != null,
                )
                // The button is disabled for a blank number; a number with no digits passes this
                // check and is rejected by normalizePhone.
                Button(
                    onClick = { lookupAccountAndLoadSecurityQuestions() },
                    enabled = !isLoading && phoneNumber.isNotBlank(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.btn_next)) }
            }
            PasswordResetStep.QUESTIONS -> {
                // Each question gets its own field, and typing stores the text under that
                // question's id.
                securityQuestions.forEach { question ->
                    Text(question.text, modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.SemiBold)
                    registrationField(
                        value = answers[question.id].orEmpty(),
                        onValueChange = { answers = answers + (question.id to it) },
                        label = stringResource(R.string.forgot_password_step_questions),
                        enabled = !isLoading,
                    )
                }
                Button(
                    onClick = { verifySecurityAnswer() },
                    enabled = !isLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.forgot_password_verify_answers)) }
            }
            PasswordResetStep.NEW_PASSWORD -> {
                // Both password fields share isPasswordVisible, so they are masked or shown
                // together.
                registrationField(
                    value = newPassword,
                    onValueChange = { newPassword = it },
                    label = stringResource(R.string.forgot_password_new_password_label),
                    visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    enabled = !isLoading,
                )
                registrationField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    label = stringResource(R.string.forgot_password_confirm_password_label),
                    visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    enabled = !isLoading,
                )
                Button(
                    onClick = { resetPassword() },
                    enabled = !isLoading && newPassword.isNotBlank(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.forgot_password_change_btn)) }
            }
            PasswordResetStep.SUCCESS -> {
                Text(stringResource(R.string.forgot_password_success_message), color = MaterialTheme.colorScheme.primary)
                // On success the back link below is hidden and this button is the only way out.
                Button(onClick = onBackToLogin, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.forgot_password_login_btn))
                }
            }
        }
        if (isLoading) CircularProgressIndicator()
        // The resource error wins over the server text when both are set.
        val error = errorMessageRes?.let { stringResource(it) } ?: errorText
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center) }
        statusText?.let { Text(it, color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center) }
        if (step != PasswordResetStep.SUCCESS) {
            TextButton(onClick = onBackToLogin) { Text(stringResource(R.string.forgot_password_back_to_login)) }
        }
    }
}

/**
 * Draws the three step labels in equal-width columns and highlights each label whose index is at
 * or below the current step.
 */
@Composable
fun PasswordResetProgress(step: PasswordResetStep) {
    val labels = listOf(
        stringResource(R.string.forgot_password_step_phone),
        stringResource(R.string.forgot_password_step_questions),
        stringResource(R.string.forgot_password_step_new_password)
    )
    // SUCCESS maps to the last index, so all three labels stay highlighted after the reset.
    val activeIndex = when (step) {
        PasswordResetStep.PHONE -> 0
        PasswordResetStep.QUESTIONS -> 1
        PasswordResetStep.NEW_PASSWORD -> 2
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
