package app.ui.notificationsettings

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the Telegram chat of [username] (a bot such as BotFather) through its public link, which the
 * Telegram app handles when it is installed and a browser otherwise. Written from its callers
 * (`ui.registration.SupportIntentAction`, the Telegram guide's link buttons); the first commit does
 * not hold it.
 */
fun Context.openTelegramLink(username: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/$username")))
}
