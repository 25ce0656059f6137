/*
 * Runs as a coroutine body that writes the Telegram bot token and chat id of a notification
 * settings form, each normalized first, and then clears the form's drafts. The casts throw
 * ClassCastException if subject or state has another type. UiState here is the notification
 * settings form, not the card generator's state.
 */
package ui.cardgenerator

import app.settings2.MikrotikPreferenceKeys
import app.telegram.TelegramTokens
import app.ui.notificationsettings.NotificationSettingsViewModel
import app.ui.notificationsettings.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Suspend block of the notification settings' Telegram save (kind 3, the one its callers in the
 * tree use): stores the tested bot token and chat id of [state] in the Telegram secret store and
 * drops the drafts.
 */
class ActionSuspendLambda(
    private val state: Any?,
    private val subject: Any?,
    private val label: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = subject as NotificationSettingsViewModel
        val form = state as UiState
        // Each save passes the normalized value with its own set of three preference keys, so the
        // token and the chat id never share a key set.
        viewModel.telegramStore.saveCredentials(
            TelegramTokens.normalizeToken(form.botToken), MikrotikPreferenceKeys.telegramTokenTokenKey,
            MikrotikPreferenceKeys.telegramTokenVectorKey, MikrotikPreferenceKeys.telegramBotTokenKey
        )
        viewModel.telegramStore.saveCredentials(
            TelegramTokens.normalizeChatId(form.chatId), MikrotikPreferenceKeys.telegramChatIdTokenKey,
            MikrotikPreferenceKeys.telegramChatIdVectorKey, MikrotikPreferenceKeys.telegramChatIdKey
        )
        // The drafts are cleared only after both saves return; if either save throws, the drafts
        // stay in the state.
        viewModel.uiState.update { it.copy(draftBotToken = null, draftChatId = null) }
    }
}
