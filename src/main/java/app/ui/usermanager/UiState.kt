/*
 * Holds, in one immutable value, everything the user manager screens show: the loaded lists of
 * users, profiles, limitations, sessions, routers and customers, the forms being edited, pending
 * delete targets, bulk-operation progress, maintenance status, and toast or error messages. Every
 * field is a read-only val, so a changed state is a new instance, usually made with the data class
 * copy, which replaces only the fields an update names.
 */
package app.ui.usermanager

import app.network2.MaintenanceSummary
import app.network2.UserManagerCustomer
import app.network2.UserManagerLimitation
import app.network2.UserManagerProfile
import app.network2.UserManagerRouter
import app.network2.UserManagerUser
import app.ui.common.ToastType
import app.network2.UserManagerSession

/**
 * No parameter has a default value, so every construction must pass all fields, including the
 * first state. The generated equals and copy cover all fields, so two states with equal lists,
 * flags and strings compare equal. The total counts are nullable Int, which keeps an absent count
 * apart from a count of zero. Each bulk progress and total pair is plain Int, so three of ten done
 * is progress 3 with total 10.
 */
data class UiState(
    val isLoading: Boolean,
    val totalUsersCount: Int?,
    val totalProfilesCount: Int?,
    val totalSessionsCount: Int?,
    val users: List<UserManagerUser>,
    val isUsersLoaded: Boolean,
    val isUserDetailsLoaded: Boolean,
    val usersSearch: String,
    val usersFilter: UserFilter,
    val usersSort: UsersSort,
    val filterByProfileName: String?,
    val editingUser: UserForm?,
    val isUserSaving: Boolean,
    val deleteUserTarget: UserManagerUser?,
    val selectedUserIds: Set<String>,
    val bulkDeletePending: Boolean,
    val isBulkDeleting: Boolean,
    val bulkDeleteProgress: Int,
    val bulkDeleteTotal: Int,
    val isBulkToggleRunning: Boolean,
    val bulkToggleProgress: Int,
    val bulkToggleTotal: Int,
    val bulkToggleMode: BulkToggleMode?,
    val profiles: List<UserManagerProfile>,
    val selectedProfile: UserManagerProfile?,
    val editingProfile: ProfileForm?,
    val profileEditorLoading: Boolean,
    val profileEditorError: String?,
    val profileEditorNeedsReload: Boolean,
    val isProfileSaving: Boolean,
    val deleteProfileTarget: UserManagerProfile?,
    val limitations: List<UserManagerLimitation>,
    val editingLimitation: LimitationForm?,
    val limitationEditorLoading: Boolean,
    val limitationEditorError: String?,
    val limitationEditorNeedsReload: Boolean,
    val isLimitationSaving: Boolean,
    val deleteLimitationTarget: UserManagerLimitation?,
    val sessions: List<UserManagerSession>,
    val isSessionsLoaded: Boolean,
    val sessionsLoadedAt: Long?,
    val sessionsSearch: String,
    val routers: List<UserManagerRouter>,
    val editingRouter: RouterForm?,
    val isRouterSaving: Boolean,
    val deleteRouterTarget: UserManagerRouter?,
    val customers: List<UserManagerCustomer>,
    val editingCustomer: CustomerForm?,
    val isCustomerSaving: Boolean,
    val deleteCustomerTarget: UserManagerCustomer?,
    val customer: String,
    val username: String,
    val password: String,
    val sharedUsersCount: String,
    val hotspotServers: List<String>,
    val maintenanceSummary: MaintenanceSummary?,
    val maintenanceBackups: List<String>,
    val isMaintenanceLoading: Boolean,
    val isLoadingServers: Boolean,
    val isMaintenanceRunning: Boolean,
    val maintenanceAction: String?,
    val maintenanceTransferFile: String?,
    val maintenanceDone: Boolean,
    val showRestartServersPrompt: Boolean,
    val heavyLoadPrompt: HeavyLoadPrompt?,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val sessionExpired: Boolean,
    val lastUpdatedMillis: Long
)
