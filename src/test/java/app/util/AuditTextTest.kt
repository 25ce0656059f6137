/*
 * Checks the String.cleanDate extension. Surrounding space is trimmed, an ISO stamp with T,
 * milliseconds and Z becomes the space-separated form to the second, and any other text is only
 * trimmed.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** The date form the card audit files are written and sorted in. */
class AuditTextTest {
    @Test
    fun auditDatesAreCutBackToTheFileForm() {
        assertEquals("2024-05-01 10:20:30", " 2024-05-01 10:20:30 ".cleanDate())
        assertEquals("2024-05-01 10:20:30", "2024-05-01T10:20:30.000Z".cleanDate())
        // Text that is no stamp is only trimmed.
        assertEquals("yesterday", " yesterday ".cleanDate())
    }
}
