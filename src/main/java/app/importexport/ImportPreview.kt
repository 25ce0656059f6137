/*
 * Immutable summary of an import, held in UiState.importPreview: per-section counts, schema
 * version, optional source router name and a Telegram-present flag.
 */
package app.importexport

data class ImportPreview(
    val schemaVersion: Int,
    val sourceRouter: String?,
    val routerCount: Int,
    val accessPointRouters: Int,
    val accessPointDevices: Int,
    val manualLinkRouters: Int,
    val manualLinkCount: Int,
    val dashboardShortcutRouters: Int,
    val bridgePortNamesCount: Int,
    val ipScanRangesCount: Int,
    val hasTelegram: Boolean,
    val cloudVpnCount: Int,
)
