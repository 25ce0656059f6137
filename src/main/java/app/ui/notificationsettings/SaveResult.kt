package app.ui.notificationsettings

/**
 * Outcome of the Telegram test message: the router's fetch either reached the bot or it did not.
 */
enum class SaveResult {
    SUCCESS,
    FAILURE,
}
