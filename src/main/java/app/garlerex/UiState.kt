package app.garlerex

import app.ui.common.ToastType

// ── UI State ──────────────────────────────────────────────────────────────────

data class UiState(
    val routers: List<RouterStatus>,
    val isRefreshing: Boolean,
    val activeRouterId: String?,
    val deleteConfirmId: String?,
    val snackbarMessage: String?,
    val snackbarType: ToastType,
    val error: String?,
    // ── compare mode ─────────────────────────────────────────────────
    val compareMode: Boolean,
    val compareIdA: String?,
    val compareIdB: String?,
    /** Router id currently awaiting Reboot confirmation, or null. */
    val rebootConfirmId: String?
)
