/*
 * Renders a multi-step password-reset form inside a Column, choosing its fields and primary button
 * from the UpdateManager value held in step. Every piece of state is a MutableState supplied by
 * the caller. The composable only reads that state and hands the same objects to submit actions,
 * so anything those actions write shows up on the next recomposition. The passwordsMatch flag acts
 * as a busy switch: while it is true, every input and button except the Completed one is disabled,
 * and the button contents receive it to pick their look. message and error each drive a fading
 * banner above the current step, and an outlined button wired to onSubmit is always shown last.
 */
package ui.registration

import android.content.Context
import app.auth.SecurityQuestionDto
import app.dashboard.ComposeContentLambda
import app.dashboard.DismissAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.CoroutineScope
import ui.common.rememberDebouncedClick

/**
 * Holds no state of its own. Each constructor argument is shared with the owner and with the
 * action objects built below, so the form's position and inputs live entirely in the caller's
 * states.
 */
class ForgotPasswordContent(private val email: MutableState<String>, private val method: MutableState<Country>, private val context: Context, private val api: CoroutineScope, private val application: GalnemexApplication, private val questions: MutableState<List<SecurityQuestionDto>>, private val questionItems: MutableState<List<SecurityQuestionDto>>, private val answers: MutableState<List<String>>, private val step: MutableState<UpdateManager>, private val submitting: MutableState<Boolean>, private val password: MutableState<String>, private val confirmPassword: MutableState<String>, private val onSubmit: () -> Unit, private val message: MutableState<String?>, private val error: MutableState<String?>, private val navigator: MutableState<Boolean>, private val passwordsMatch: MutableState<Boolean>, private val passwordVisible: MutableState<Boolean>) {

    /**
     * The ColumnScope receiver makes AnimatedVisibility resolve to its column overload. That
     * overload expands and shrinks vertically by default, but the explicit fadeIn and fadeOut
     * replace that behavior.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        PasswordResetProgress(step.value)
        // The banner appears whenever message is non-null. Setting it back to null fades the
        // banner out rather than removing it at once.
        AnimatedVisibility(
            visible = message.value != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ForgotPasswordErrorText(message)
        }
        // Same pattern for error, tracked independently, so both banners can be visible at the
        // same time.
        AnimatedVisibility(
            visible = error.value != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ForgotPasswordInfoText(error)
        }
        when (step.value) {
            UpdateManager.Email -> {
                // The input edits the email state through a remembered updater keyed on that state
                // object. The callback therefore survives recomposition and is rebuilt only if a
                // different state object is passed in.
                PhoneInputWithCountryCode(
                    phone = email.value,
                    onPhoneChange = remember(email) { ValueStateUpdater(email, message, 2) },
                    selectedCountry = method.value,
                    onCountryClick = remember { DismissAction(navigator, 27) },
                    enabled = !passwordsMatch.value
                )
                // rememberDebouncedClick wraps the remembered PhoneSubmitAction. The action
                // receives the same state objects, including step, questions, questionItems and
                // answers, so any result it writes lands directly in this form's state.
                Button(
                    onClick = rememberDebouncedClick(
                        remember(method, email, context, api, application, questions, questionItems, answers, step) {
                            PhoneSubmitAction(context, api, method, email, message, passwordsMatch, error, application, questions, questionItems, answers, step)
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    enabled = !passwordsMatch.value,
                    content = { PhoneStepButtonContent(passwordsMatch).run { this@Button.invoke() } }
                )
            }

            UpdateManager.Questions -> {
                // One answer field is shown per entry in questionItems, matched to answers by
                // position. A missing answer shows as an empty field. Each change handler is
                // remembered per index, so the fields keep distinct callbacks across
                // recompositions.
                questionItems.value.forEachIndexed { index, question ->
                    registrationField(
                        value = answers.value.getOrElse(index) { "" },
                        onValueChange = remember(answers, index) { UiLambda(index, 0, answers, message) },
                        label = question.text,
                        leadingContent = ComposeLambdas.loadingContent,
                        enabled = !passwordsMatch.value
                    )
                }
                // Submits answers together with questionItems; unlike the phone step, this action
                // also gets submitting.
                Button(
                    onClick = rememberDebouncedClick(
                        remember(questionItems, answers, context, api, application, questions, submitting, step) {
                            FormSubmitAction(context, api, questionItems, answers, message, passwordsMatch, application, questions, submitting, error, step)
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    enabled = !passwordsMatch.value,
                    content = { VerifyAnswersButtonContent(passwordsMatch).run { this@Button.invoke() } }
                )
            }

            UpdateManager.NewPassword -> {
                // Masking of the new password follows passwordVisible, which the trailing content
                // also receives. The confirm field below is always masked regardless of that flag.
                registrationField(
                    value = password.value,
                    onValueChange = remember(password) { ValueStateUpdater(password, message, 3) },
                    label = stringResource(R.string.forgot_password_new_password_label),
                    leadingContent = ComposeLambdas.newPasswordLeadingContent,
                    trailingContent = { ComposeContentLambda(caseIndex = 18, state = passwordVisible)() },
                    visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    enabled = !passwordsMatch.value
                )
                registrationField(
                    value = confirmPassword.value,
                    onValueChange = remember(confirmPassword) { ValueStateUpdater(confirmPassword, message, 4) },
                    label = stringResource(R.string.forgot_password_confirm_password_label),
                    leadingContent = ComposeLambdas.errorContent,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    enabled = !passwordsMatch.value
                )
                // RegistrationSubmitAction gets both password states, so any comparison between
                // them happens inside the action, not in this composable.
                Button(
                    onClick = rememberDebouncedClick(
                        remember(password, context, confirmPassword, api, application, submitting, step) {
                            RegistrationSubmitAction(context, api, password, message, confirmPassword, passwordsMatch, application, submitting, error, step)
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    enabled = !passwordsMatch.value,
                    content = { ForgotPasswordButtonContent(passwordsMatch).run { this@Button.invoke() } }
                )
            }

            // Final step shows a centered success text and a button calling onSubmit. This button
            // has no enabled argument, so it stays clickable even while passwordsMatch is true.
            UpdateManager.Completed -> {
                Text(
                    text = stringResource(R.string.forgot_password_success_message),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
                Button(
                    onClick = onSubmit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp),
                    content = ComposeLambdas.dialogContent
                )
            }
        }

        // Shown below every step
        OutlinedButton(
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth(),
            enabled = !passwordsMatch.value,
            shape = RoundedCornerShape(14.dp),
            content = ComposeLambdas.listItemContent
        )
    }
}
