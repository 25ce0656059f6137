/*
 * Holds one immutable snapshot of everything a VLAN screen shows. That covers the loaded VLAN list
 * with local comments and lookup lists, the add, bulk-create and edit dialog forms, the delete
 * confirmation, per-row busy markers and a toast. Every field has a default, so a fresh instance
 * describes an idle screen with all dialogs closed, and each change is made by copying with only
 * the changed fields. The add, bulk and edit groups each pair their form fields with an
 * in-progress flag and a nullable error, so a dialog's progress and failure sit beside its inputs.
 */
package vlan.ui

import app.network2.BulkVlanCheck
import app.network2.BulkVlanResult
import app.network2.VlanInterface
import app.ui.common.ToastType

/**
 * Numeric form inputs such as MTU, VLAN numbers, the bulk range, IP octets and mask are kept as
 * raw text and are not parsed here; defaults include MTU 1500 and a bulk range of 100 to 200.
 * Nullable fields mark absence: togglingVlanId and resettingCountersId are null when idle,
 * confirmDeleteVlan being non-null stands for the delete prompt, and bulkCheck and bulkResult stay
 * null until set. Both service-tag flags start true, while every addEnable and bulkEnable flag
 * starts false.
 */
data class VlanUiState(
    // ── Data ─────────────────────────────────────────────────────────────────
    val vlans             : List<VlanInterface> = emptyList(),
    val localComments     : Map<String, String> = emptyMap(),
    val isLoading         : Boolean             = false,
    val error             : String?             = null,
    val interfaces        : List<String>        = emptyList(),
    val hotspotProfiles   : List<String>        = emptyList(),

    // ── Add VLAN dialog ───────────────────────────────────────────────────────
    val showAddDialog     : Boolean      = false,
    val addName           : String       = "",
    val addVlanId         : String       = "",
    val addInterface      : String       = "",
    val addComment        : String       = "",
    val addMtu            : String       = "1500",
    val addServiceTag     : Boolean      = true,
    val addDisabled       : Boolean      = false,
    val addNatOutInterface: String       = "",
    val addEnableIp       : Boolean      = false,
    val addIpAddress      : String       = "",
    val addEnablePool     : Boolean      = false,
    val addEnableDhcp     : Boolean      = false,
    val addEnableNetwork  : Boolean      = false,
    val addEnableNat      : Boolean      = false,
    val addEnableHotspot  : Boolean      = false,
    val addHotspotProfile : String?      = null,
    val addUseNewProfile  : Boolean      = false,
    val addNewProfileName : String       = "",
    val isAdding          : Boolean      = false,
    val addError          : String?      = null,

    // ── Bulk VLAN dialog ──────────────────────────────────────────────────────
    val showBulkDialog    : Boolean      = false,
    val bulkVlanFrom      : String       = "100",
    val bulkVlanTo        : String       = "200",
    val bulkInterface     : String       = "",
    val bulkIpOctet1      : String       = "20",
    val bulkIpOctet2      : String       = "1",
    val bulkIpLastOctet   : String       = "1",
    val bulkIpMask        : String       = "24",
    val bulkEnableIp      : Boolean      = false,
    val bulkEnablePool    : Boolean      = false,
    val bulkEnableDhcp    : Boolean      = false,
    val bulkEnableNetwork : Boolean      = false,
    val bulkEnableHotspot : Boolean      = false,
    val bulkEnableNat     : Boolean      = false,
    val bulkNatOutInterface: String      = "",
    val bulkMtu           : String       = "1500",
    val bulkServiceTag    : Boolean      = true,
    val bulkCommentPrefix : String       = "",
    val bulkHotspotProfile: String?      = null,
    val bulkNewProfileName: String       = "",
    val bulkUseNewProfile : Boolean      = false,
    val isBulkCreating    : Boolean      = false,
    val isBulkChecking    : Boolean      = false,
    val bulkCheck         : BulkVlanCheck? = null,
    val bulkError         : String?      = null,
    val bulkResult        : BulkVlanResult? = null,

    // Bulk result dialog
    val showBulkResultDialog: Boolean = false,
    val bulkResultSummary   : String  = "",

    // ── Per-item busy tracking (null when idle) ──────────────────────────────
    val togglingVlanId    : String? = null,
    val resettingCountersId: String? = null,

    // ── Delete single VLAN ────────────────────────────────────────────────────
    val confirmDeleteVlan : VlanInterface? = null,
    val isDeletingVlanId  : String? = null,

    // ── Edit VLAN dialog ──────────────────────────────────────────────────────
    val showEditDialog    : Boolean      = false,
    val editVlanRowId     : String       = "",
    val editOldName       : String       = "",
    val editName          : String       = "",
    val editVlanNumber    : String       = "",
    val editInterface     : String       = "",
    val editComment       : String       = "",
    val editMtu           : String       = "1500",
    val editServiceTag    : Boolean      = true,
    val isEditing         : Boolean      = false,
    val editError         : String?      = null,

    // ── Toast ─────────────────────────────────────────────────────────────────
    val toastMessage      : String?       = null,
    val toastType         : ToastType     = ToastType.INFO,
    val sessionExpired    : Boolean       = false,
)
