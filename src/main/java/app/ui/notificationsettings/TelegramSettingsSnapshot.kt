/*
 * Holds the stored Telegram bot token and chat ID with two sets of event names.
 */
package app.ui.notificationsettings

data class TelegramSettingsSnapshot(
    val storedBotToken: String,
    val storedChatId: String,
    val appEvents: Set<String>,
    val tgEvents: Set<String>,
)
