/*
 * LambdaDispatcher chooses a body by its integer selector, and run reaches three of them: 4 quotes
 * a CSV field, 22 reads a legacy pipe-separated history line into a CardLogEntry, and 13 tells
 * whether a line is kept.
 */
package app.cardbatch

import app.settings2.CardLogEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The text rules among the shared lambda bodies: CSV fields, legacy card history lines, comment lines. */
class LambdaDispatcherRulesTest {

    private fun run(selector: Int, value: Any?): Any? = LambdaDispatcher(selector).invoke(value)

    @Test
    fun csvFieldsAreQuotedOnlyWhenTheyHoldASeparatorOrQuote() {
        assertEquals("plain", run(4, "plain"))
        assertEquals("\"a,b\"", run(4, "a,b"))
        // A quote inside the field is doubled and the whole field is quoted.
        assertEquals("\"a\"\"b\"", run(4, "a\"b"))
        assertEquals("\"line\nbreak\"", run(4, "line\nbreak"))
    }

    @Test
    fun legacyHistoryLinesReadDateCountProfileAndPrefix() {
        // Everything after the profile, pipes included, becomes the prefix a|b, and the last field
        // stays empty.
        assertEquals(CardLogEntry(3, "2024-01-01 10:00", "1 day", "a|b", ""), run(22, "2024-01-01 10:00|3|1 day|a|b"))
        assertEquals(CardLogEntry(0, "2024-01-01", "p", "", ""), run(22, "2024-01-01|0|p"))
        // A missing profile, a non-numeric count and a negative count must each throw
        // IllegalArgumentException.
        for (bad in listOf("2024-01-01|3", "2024-01-01|x|p", "2024-01-01|-1|p")) {
            assertTrue(bad, runCatching { run(22, bad) }.exceptionOrNull() is IllegalArgumentException)
        }
        // Blank lines and comment lines are skipped; a comment after a space is kept.
        assertFalse(run(13, "") as Boolean)
        assertFalse(run(13, "# header") as Boolean)
        assertTrue(run(13, " #x") as Boolean)
    }
}
