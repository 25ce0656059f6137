/*
 * Holds one immutable snapshot of the discovery screen. It covers interface and range selection,
 * scan and AP query progress, sorting and filtering, probing, auto-refresh, browser and
 * bypass-expiry settings. The probe coroutine shows how it changes: updates copy the snapshot and
 * set only the fields that differ, such as error and isProbing.
 */
package ui.accesspoints

import app.topology2.HierarchyScanReport

/**
 * Only treeEnabled has a default, so every other field must be supplied when the first instance is
 * built. Three fields are nullable, hierarchyScanReport, error and probeResult, and null means
 * nothing is present.
 */
data class UiState(
    val interfaces: List<String>,
    val selectedInterface: String,
    val addressRange: String,
    val savedRanges: List<String>,
    val enabledMethods: Set<String>,
    val discoveryState: AccessPointUiState,
    val isScanning: Boolean,
    val isQueryingAps: Boolean,
    val currentMethodLabel: String,
    val progressPercent: Float,
    val completedMethods: Set<String>,
    val apQueryProgress: String,
    val hierarchyScanReport: HierarchyScanReport?,
    val totalCount: Int,
    val error: String?,
    val sessionExpired: Boolean,
    val sortOption: FilterCriteria,
    val searchQuery: String,
    val vendorFilter: String,
    val availableVendors: List<String>,
    val statusFilter: StatusFilter,
    val methodFilter: String,
    val defaultUsername: String,
    val defaultPassword: String,
    val treeEnabled: Boolean = true,
    val isProbing: Boolean,
    val probeResult: ProbeResult?,
    val bindingInProgress: Set<String>,
    val isVendorProbing: Boolean,
    val vendorProbeProgress: String,
    val vendorProbeUpdated: Int,
    val autoRefreshEnabled: Boolean,
    val autoRefreshScanning: Boolean,
    val autoRefreshStatus: String,
    val autoRefreshCycleCount: Int,
    val browserHttpAllowed: Boolean,
    val browserPreferredScheme: UrlScheme,
    val ipScanDurationSeconds: Int,
    val autoOpenReady: Boolean,
    val autoFollowSafeRepair: Boolean,
    val rangeBypassExpiryMinutes: Int,
    val ipBypassExpiryMinutes: Int,
    val macBypassExpiryMinutes: Int,
)
