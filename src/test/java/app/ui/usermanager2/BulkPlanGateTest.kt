/*
 * Checks hasProPlan: plan names are trimmed and compared without case, "pro", "trial" and
 * "lifetime" pass, and free, empty or unknown names are refused.
 */
package app.ui.usermanager2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** User Manager v7 bulk actions run only on the paid and trial plans. */
class BulkPlanGateTest {
    @Test
    fun bulkGateRefusesFreeAndUnknownPlans() {
        assertFalse(hasProPlan("free"))
        assertFalse(hasProPlan("FREE"))
        assertFalse(hasProPlan(""))
        assertFalse(hasProPlan("basic"))
        assertTrue(hasProPlan("pro"))
        assertTrue(hasProPlan(" Trial "))
        assertTrue(hasProPlan("LIFETIME"))
    }
}
