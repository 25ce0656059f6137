/*
 * Turns a single-argument callback into a view model setter chosen by the integer kind fixed at
 * construction, so one class can serve as the value callback for many settings controls. Each
 * branch casts the argument to the type its control emits, and an argument of another type throws
 * ClassCastException.
 */
package app.ui.notificationsettings

import app.notification.DisplayMode

class TelegramConfigActionHandler(
    private val viewModel: NotificationSettingsViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 saves only on true, and false is ignored.
            0 -> if (p1 as Boolean) viewModel.save()
            // Slider Floats are truncated toward zero by toInt, so 29.8f becomes 29.
            1 -> { val f = p1 as Float; viewModel.setNotifRetention(f.toInt()) }
            2 -> { val m = p1 as DisplayMode; viewModel.setWebhookDisplayMode(m) }
            3 -> { val v = p1 as Boolean; viewModel.setTelegramEnabled(v) }
            4 -> { val e = p1 as Int; viewModel.setTelegramEveryTena(e) }
            5 -> { val l = p1 as Int; viewModel.setTelegramLeakOnlyThreshold(l) }
            6 -> { val th = p1 as Float; viewModel.setTelegramThroughputBps(th.toInt()) }
            7 -> { val a = p1 as String; viewModel.setTelegramThroughputAction(a) }
            8 -> { val s = p1 as String; viewModel.setTelegramHandshakeOnExpiry(s) }
            9 -> { val s = p1 as String; viewModel.setTelegramInterfaceChangeAction(s) }
            10 -> { val v = p1 as Boolean; viewModel.setTelegramEvery10s(v) }
            11 -> { val n = p1 as Float; viewModel.setTelegramLeakIntervalMinutes(n.toInt()) }
            12 -> {
                val raw = p1 as String
                viewModel.setTelegramToken(app.telegram.TelegramTokens.normalizeToken(raw))
            }
            else -> {
                // Kind 13, and any kind not matched above, lands here as a chat id.
                val raw = p1 as String
                viewModel.setTelegramChatId(app.telegram.TelegramTokens.normalizeChatId(raw))
            }
        }
    }
}
