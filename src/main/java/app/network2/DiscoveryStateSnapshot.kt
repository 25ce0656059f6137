package app.network2

/** What RouterRepository.enableGraphing found: graphing was already on for the interface, or it turned it on. */
enum class DiscoveryStateSnapshot { ALREADY_ENABLED, ENABLED }
