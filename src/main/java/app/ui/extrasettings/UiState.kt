/*
 * Immutable snapshot of screen state: hotspot servers, loading flags, confirmation, toast, error,
 * monitoring settings.
 */
package app.ui.extrasettings

import app.network2.HotspotServer
import app.ui.common.ToastType

/**
 * serversLoading and allServersDisabled have no defaults, so every construction must pass both;
 * serversCount stays null unless set.
 */
data class UiState(
    val servers      : List<HotspotServer>       = emptyList(),
    val serversCount : Int?                   = null,
    val serversLoading: Boolean,
    val allServersDisabled: Boolean,
    val confirmAction: ConfirmAction?      = null,
    val toastMessage : String?                = null,
    val toastType    : ToastType              = ToastType.INFO,
    val error        : String?                = null,
    val sessionExpired: Boolean               = false,

    val monitoringEnabled: Boolean = true,
    val monitoringTopics: Set<String> = emptySet()
)
