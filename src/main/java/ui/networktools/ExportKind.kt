package ui.networktools

/** What an export or report of the tools screen holds. */
enum class ExportKind { PING, ROUTER_PING }
