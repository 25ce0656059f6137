/*
 * Holds one immutable snapshot of the extra-settings screen: hotspot servers, confirmation and
 * toast feedback, monitoring topics, the database summary and move progress, customers with
 * revealed passwords, and system users with their add, edit, save and delete state. No field has a
 * default, so every field must be given at construction. Nullable fields use null to mean nothing
 * is pending or loaded.
 */
package app.ui.extrasettings

import app.network2.HotspotServer
import app.network2.MaintenanceSummary
import app.network2.SystemUser
import app.network2.UserManagerCustomer
import app.ui.common.ToastType

data class ExtraSettingsUiState(
    val servers: List<HotspotServer>,
    val serversCount: Int?,
    val serversLoading: Boolean,
    val allServersDisabled: Boolean,
    val isRebuilding: Boolean,
    val confirmAction: ConfirmAction?,
    val toastMessage: String?,
    val toastType: ToastType,
    val error: String?,
    val monitoringEnabled: Boolean,
    val monitoringTopics: Set<String>,
    val dbInfo: MaintenanceSummary?,
    val dbInfoLoading: Boolean,
    val disks: List<String>,
    val isMovingDb: Boolean,
    val customers: List<UserManagerCustomer>,
    val customersLoading: Boolean,
    val revealedPasswords: Set<String>,
    val systemUsers: List<SystemUser>,
    val systemUsersLoading: Boolean,
    val systemGroups: List<String>,
    val editingSystemUser: SystemUser?,
    val showAddSystemUser: Boolean,
    val isSavingSystemUser: Boolean,
    val deleteSystemUserId: String?,
    val sessionExpired: Boolean
)
