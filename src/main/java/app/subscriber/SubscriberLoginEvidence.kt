package app.subscriber

import app.router.ErrorKind
import app.ui.DashboardUiState

/**
 * Every field but status is nullable, so a missing rejection, time or recency stays distinct from
 * a known value.
 */
data class SubscriberLoginEvidence(
    val status: ErrorKind,
    val rejection: DashboardUiState?,
    val observedAtEpochMs: Long?,
    val recent: Boolean?
)
