/*
 * Holds card renewal UI state as one immutable value. Its defaults give a hidden state with
 * SAME_PROFILE chosen, no profiles, nothing running and no messages.
 */
package app.dashboard

import app.ui.customers.LedgerPrefill

data class CardRenewalUiState(
    val visible: Boolean = false,
    val choice: CardRenewalChoice = CardRenewalChoice.SAME_PROFILE,
    val profiles: List<String> = emptyList(),
    val selectedProfileName: String = "",
    val selectedProfileReference: String = "",
    val loadingProfiles: Boolean = false,
    val working: Boolean = false,
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val ledgerPrefill: LedgerPrefill? = null
)
