/*
 * A fixed set of five fixes identified by their string keys rather than their constant names, so
 * renaming a constant leaves its key unchanged.
 */
package app.dashboard

/**
 * The fixes the diagnostic report can apply, each with the key that applyDiagnosticFixOn and
 * availableDiagnosticFixes use for it.
 */
enum class OperationResult(val key: String) {
    DISABLE_DNS_REMOTE("dns_remote"),
    FLUSH_DNS("dns_cache"),
    ENABLE_NTP("ntp"),
    ADD_FIREWALL_RULES("firewall"),
    SECURE_RISKY_SERVICES("services")
}
