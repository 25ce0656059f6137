package ui.networktools

/** Where a ping runs: on this phone, or on the router through its API. */
enum class ToolSource { PHONE, ROUTER }
