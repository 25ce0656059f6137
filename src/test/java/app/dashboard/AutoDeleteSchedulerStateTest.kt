/*
 * ListContentBuilder carries the scheduler's disabled flag, its fields, interval and start time;
 * invoking it on a state that is still loading returns the CardManagementUiState the screen shows.
 */
package app.dashboard

import app.ui.cardmanagement.CardManagementUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The card-management state built from the router's auto-delete scheduler (ListContentBuilder variant 1). */
class AutoDeleteSchedulerStateTest {

    private fun stateFrom(disabled: Boolean, scheduler: Map<String, String>, interval: String, start: String) =
        ListContentBuilder(disabled, scheduler, interval, start).invoke(CardManagementUiState(autoDeleteLoading = true)) as CardManagementUiState

    @Test
    fun schedulerFieldsAndAuditMarkerSetTheState() {
        // The marker may sit anywhere in the on-event text; enabled is the inverse of disabled,
        // and loading is cleared once the scheduler is read.
        val current = stateFrom(false, mapOf("on-event" to "x GALNEMEX_AUDIT_V3 y"), "12h", "04:30:00")
        assertTrue(current.autoDeleteEnabled)
        assertTrue(current.autoDeleteAvailable)
        assertFalse(current.autoDeleteLoading)
        assertFalse(current.auditSchedulerUpgradeNeeded)
        assertEquals("12h", current.autoDeleteInterval)
        assertEquals("04:30:00", current.autoDeleteStartTime)

        // A disabled scheduler whose script lacks the marker (or has none) needs the upgrade; the
        // marker check is case-sensitive.
        val old = stateFrom(true, mapOf("on-event" to "galnemex_audit_v3"), "1d", "03:00:00")
        assertFalse(old.autoDeleteEnabled)
        assertTrue(old.auditSchedulerUpgradeNeeded)
        // No on-event field at all counts as a missing marker.
        assertTrue(stateFrom(false, emptyMap(), "1d", "03:00:00").auditSchedulerUpgradeNeeded)
    }
}
