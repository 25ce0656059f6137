package ui.hotspot

import app.network2.ActiveSession
import app.network2.HotspotCookie
import app.network2.HotspotHost
import app.network2.HotspotServer
import app.network2.HotspotUser
import app.network2.HotspotUserProfile
import app.network2.IpBinding2
import app.ui.common.ToastType

/**
 * UI state of the hotspot screen.
 */
data class UiState(
    val isLoading: Boolean = true,
    val activeSessions: List<ActiveSession> = emptyList(),
    val users: List<HotspotUser> = emptyList(),
    val profiles: List<HotspotUserProfile> = emptyList(),
    val servers: List<HotspotServer> = emptyList(),
    val hosts: List<HotspotHost> = emptyList(),
    val ipBindings: List<IpBinding2> = emptyList(),
    val cookies: List<HotspotCookie> = emptyList(),
    val error: String? = null,
    val toastMessage: String? = null,
    val toastType: ToastType = ToastType.INFO,
    val sessionExpired: Boolean = false,
    val searchQuery: String = "",
    val editingUser: UserForm? = null,
    val isUserSaving: Boolean = false,
    val userSaveError: String? = null,
    val editingProfile: ProfileForm? = null,
    val isProfileSaving: Boolean = false,
    val editingBinding: BindingForm? = null,
    val isBindingSaving: Boolean = false,
    /**
     * Time of the last update, in milliseconds.
     */
    val lastUpdatedMillis: Long = 0L,
    /**
     * Ids of the users selected for bulk actions.
     */
    val selectedUserIds: Set<String> = emptySet(),
    val bulkDeletePending: Boolean = false,
    val isBulkDeleting: Boolean = false,
    val bulkDeleteProgress: Int = 0,
    val bulkDeleteTotal: Int = 0,
    val isBulkToggling: Boolean = false,
    val bulkToggleProgress: Int = 0,
    val bulkToggleTotal: Int = 0,
    /**
     * Page of the user list being shown.
     */
    val currentPage: Int = 0
)
