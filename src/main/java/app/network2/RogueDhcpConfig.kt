/*
 * An immutable settings record: one monitored interface name, two blocking switches, and Telegram
 * alert credentials.
 */
package app.network2

data class RogueDhcpConfig(
    val monitoredInterface: String,
    val blockByMac: Boolean,
    val blockByIpRange: Boolean,
    val enableTelegram: Boolean,
    val botToken: String,
    val chatId: String,
)
