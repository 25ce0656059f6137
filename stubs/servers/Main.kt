// Starts every server stand-in of this folder, each on its own port, for tries by hand (see the
// README). Usage: Main [firstPort] — ports firstPort … firstPort+5, or free ports when none is given.
package stubs.servers

fun main(args: Array<String>) {
    val first = args.firstOrNull()?.toInt()
    val account = AccountServer()
    val servers = listOf(
        "account" to account,
        "subscription" to SubscriptionServer(account),
        "update" to UpdateServer(),
        "support" to SupportServer(account),
        "telegram" to TelegramServer(),
        "versions" to VersionPagesServer(),
    )
    servers.forEachIndexed { i, (name, server) ->
        server.start(if (first == null) 0 else first + i)
        println("$name ${server.baseUrl}")
    }
    Runtime.getRuntime().addShutdownHook(Thread { servers.forEach { it.second.stop() } })
}
