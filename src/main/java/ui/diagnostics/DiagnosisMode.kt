/*
 * Seven checks; declaration order fixes each constant's ordinal and its place in entries.
 */
package ui.diagnostics

/** Which check the diagnosis screen runs; the screen's mode buttons switch between them. */
enum class DiagnosisMode {
    GENERAL,
    INTERNET,
    SLOW,
    RADIUS_LOGIN,
    MAC_LOGIN,
    ROGUE_DHCP,
    DEEP,
}
