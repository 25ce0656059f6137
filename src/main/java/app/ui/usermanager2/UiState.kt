/*
 * Holds the whole user-manager screen as one immutable value. The users, profiles, limitations,
 * sessions, account creation, lookup, selection and bulk-delete parts all sit side by side. The
 * defaults describe the first frame: isLoading is true, every list, set and map is empty, and
 * every nullable field is null. Users are shown unfiltered and sorted by name in ascending order,
 * and the toast type starts as SUCCESS.
 */
package app.ui.usermanager2

import app.network2.HotspotSession
import app.network2.User
import app.network2.UserLimitation
import app.network2.UserProfile
import app.ui.common.ToastType

/**
 * As a data class, each change is made with copy(), which builds a new instance from the old one.
 * Two states are equal when every property is equal, so a copy that changes nothing equals the
 * original. The bulk-delete progress and total both default to 0, and lastUpdatedMillis defaults
 * to 0L.
 */
data class UiState(
    val isLoading: Boolean = true,
    val loadedSections: Set<String> = emptySet(),
    val users: List<User> = emptyList(),
    val usersSearch: String = "",
    val profileFilter: String? = null,
    val profileMemberships: Map<String, Set<String>> = emptyMap(),
    val profileCatalogError: Boolean = false,
    val usersFilter: UserFilter = UserFilter.ALL,
    val usersSortMode: SortMode = SortMode.NAME,
    val usersSortAscending: Boolean = true,
    val editingUser: UserForm? = null,
    val isUserSaving: Boolean = false,
    val deleteUserTarget: User? = null,
    val profiles: List<UserProfile> = emptyList(),
    val selectedProfile: UserProfile? = null,
    val editingProfile: ProfileForm? = null,
    val isProfileSaving: Boolean = false,
    val deleteProfileTarget: UserProfile? = null,
    val limitations: List<UserLimitation> = emptyList(),
    val editingLimitation: LimitationForm? = null,
    val isLimitationSaving: Boolean = false,
    val deleteLimitationTarget: UserLimitation? = null,
    val sessions: List<HotspotSession> = emptyList(),
    val sessionsSearch: String = "",
    val groups: List<String> = emptyList(),
    val createUsername: String = "",
    val createPassword: String = "",
    val createGroup: String = "",
    val createSharedUsers: String = "",
    val isCreating: Boolean = false,
    val createResult: String? = null,
    val queryUsername: String = "",
    val isQuerying: Boolean = false,
    val queryResult: String? = null,
    val sessionExpired: Boolean = false,
    val error: String? = null,
    val toastMessage: String? = null,
    val toastType: ToastType = ToastType.SUCCESS,
    val selectedUserIds: Set<String> = emptySet(),
    val bulkDeletePending: Boolean = false,
    val isBulkDeleting: Boolean = false,
    val bulkDeleteProgress: Int = 0,
    val bulkDeleteTotal: Int = 0,
    val lastUpdatedMillis: Long = 0L
)
