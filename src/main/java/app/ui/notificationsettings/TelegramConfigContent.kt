/*
 * Draws the Telegram credentials section: a token field, a chat id field, a hint, a two-button row
 * and, once a test result exists, a status banner with an optional save step. Every value shown is
 * read from the UiState snapshot given at construction. Every edit or click is sent to the view
 * model through action-handler objects built with a fixed kind. The only state changed here is the
 * password-visibility flag, which the caller owns. The test button works only when both fields
 * hold text and no test is running, and the save button appears only after a successful test.
 */
package app.ui.notificationsettings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * passwordVisible is a MutableState owned by the caller, so flipping it recomposes every reader
 * and the choice survives recompositions of this content.
 */
class TelegramConfigContent(
    private val state: UiState,
    private val viewModel: NotificationSettingsViewModel,
    private val passwordVisible: MutableState<Boolean>
) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // gap sets the larger vertical spacing and also the corner radius of all three button
        // shapes, so changing it changes both.
        val gap = 12.dp
        val halfGap = 8.dp
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(gap))

            // Bot token — masked, with show/hide toggle.
            OutlinedTextField(
                value = state.botToken,
                onValueChange = TelegramConfigActionHandler(viewModel = viewModel, kind = 12),
                modifier = Modifier.fillMaxWidth(),
                label = NotificationSettingsComposableSingletons.tokenLabel,
                trailingIcon = {
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        // The icon follows the flag: VisibilityOff while the token is in clear
                        // text and Visibility while it is masked.
                        Icon(
                            imageVector = if (passwordVisible.value) Icons.Filled.VisibilityOff
                            else Icons.Filled.Visibility,
                            contentDescription = null
                        )
                    }
                },
                supportingText = NotificationSettingsComposableSingletons.tokenSupportingText,
                visualTransformation = if (passwordVisible.value)
                    VisualTransformation.None
                else
                    PasswordVisualTransformation(),
                singleLine = true
            )

            Spacer(modifier = Modifier.height(halfGap))

            // Chat id
            OutlinedTextField(
                value = state.chatId,
                onValueChange = TelegramConfigActionHandler(viewModel = viewModel, kind = 13),
                modifier = Modifier.fillMaxWidth(),
                label = NotificationSettingsComposableSingletons.chatIdLabel,
                supportingText = NotificationSettingsComposableSingletons.chatIdSupportingText,
                singleLine = true
            )

            Spacer(modifier = Modifier.height(gap))

            // Hint above the button row.
            Text(
                text = stringResource(R.string.notif_settings_test_then_save_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(modifier = Modifier.height(gap))

            // Button row: two equal-width buttons.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(halfGap),
                verticalAlignment = Alignment.Top
            ) {
                OutlinedButton(
                    onClick = SettingsActionHandler(viewModel = viewModel, kind = 11),
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(gap),
                    content = NotificationSettingsComposableSingletons.outlinedActionContent
                )
                Button(
                    onClick = SettingsActionHandler(viewModel = viewModel, kind = 12),
                    modifier = Modifier.weight(1f),
                    enabled = !state.botToken.isBlank() && !state.chatId.isBlank() && !state.isTestingTelegram,
                    shape = RoundedCornerShape(gap)
                ) {
                    // The spinner replaces the label only while the test runs, and the button is
                    // disabled during that time.
                    if (state.isTestingTelegram) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text(text = stringResource(R.string.notif_settings_test))
                    }
                }
            }

            // Inline test result banner.
            state.telegramTestResult?.let { result ->
                Spacer(modifier = Modifier.height(halfGap))
                val sectionPad = 10.dp
                // The when is an expression with no else, so these two branches must cover every
                // SaveResult value. Adding a value means adding a branch here.
                val (icon, label, color) = when (result) {
                    SaveResult.SUCCESS ->
                        Triple(
                            AppIcons.successIcon(),
                            stringResource(R.string.notif_settings_test_success),
                            LocalExtColors.current.success
                        )
                    SaveResult.FAILURE ->
                        Triple(
                            AppIcons.errorIcon(),
                            stringResource(R.string.notif_settings_test_failure_short),
                            MaterialTheme.colorScheme.error
                        )
                }
                // The banner tints its background with the status colour at 10% alpha, so success
                // and failure share one layout and differ only in icon, text and colour.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(sectionPad))
                        .background(color.copy(alpha = 0.1f))
                        .padding(all = sectionPad),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = color
                        )
                        Text(
                            text = label,
                            color = color,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // Failure detail, when present.
                    if (result == SaveResult.FAILURE) {
                        // Detail is shown only when the error is non-null and non-blank, so null,
                        // "" or "  " leave the banner with just the short failure label.
                        state.telegramTestError
                            ?.takeIf { it.isNotBlank() }
                            ?.let { detail ->
                                Text(
                                    text = detail,
                                    color = color.copy(alpha = 0.85f),
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                    }
                }
                // The save step is shown only after a successful test, so a failed or missing test
                // result never offers a save.
                if (result == SaveResult.SUCCESS) {
                    // Save step after a successful test; disabled once the
                    // current credentials are already saved.
                    Spacer(modifier = Modifier.height(sectionPad))
                    // When canSaveTelegram is true the text asks the user to save. Otherwise it
                    // says the credentials are already saved, and the save button below is
                    // disabled.
                    Text(
                        text = stringResource(
                            id = if (state.canSaveTelegram) R.string.notif_settings_test_save_prompt
                            else R.string.notif_settings_test_already_saved
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(modifier = Modifier.height(halfGap))
                    val canSave = state.canSaveTelegram
                    val saveShape = RoundedCornerShape(gap)
                    // enabled uses the same canSaveTelegram flag as the text above, so the prompt
                    // and the button state always agree.
                    Button(
                        onClick = SettingsActionHandler(viewModel = viewModel, kind = 13),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = canSave,
                        shape = saveShape,
                        content = NotificationSettingsComposableSingletons.saveButtonContent
                    )
                }
            }
        }
    }
}
