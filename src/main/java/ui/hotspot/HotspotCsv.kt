package ui.hotspot

/**
 * The rows of hotspot screen tab [tab] as CSV, for the copy and share items of its menu: users (1),
 * user profiles (2) and IP bindings (4), the tabs that menu offers export on; one header row, then one
 * row per entry, null values as empty cells. Any other tab gives an empty text.
 */
fun buildCsv(state: UiState, tab: Int): String {
    val rows: List<List<String?>> = when (tab) {
        1 -> listOf(listOf("name", "profile", "disabled")) +
            state.users.map { listOf(it.name, it.profile, (it.disabled == true).toString()) }
        2 -> listOf(listOf("name", "shared_users", "rate_limit", "session_timeout", "idle_timeout", "address_pool")) +
            state.profiles.map { listOf(it.name, it.sharedUsers, it.rateLimit, it.sessionTimeout, it.idleTimeout, it.addressPool) }
        4 -> listOf(listOf("mac_address", "address", "to_address", "type", "server", "comment", "disabled")) +
            state.ipBindings.map { listOf(it.macAddress, it.address, it.toAddress, it.type, it.server, it.comment, it.disabled.toString()) }
        else -> emptyList()
    }
    return rows.joinToString("") { row -> row.joinToString(",") { csvCell(it.orEmpty()) } + "\n" }
}

/** Quotes a cell that holds a comma, a quote or a line break, doubling its quotes. */
private fun csvCell(value: String): String =
    if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + value.replace("\"", "\"\"") + "\"" else value
