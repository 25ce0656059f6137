/*
 * Tests the helpers that turn a generation run's counts into a progress percentage and a summary
 * text, and that decide whether a run succeeded. The report helper repeats the created count and
 * sets the CREATING phase only when a fatal error is given.
 */
package ui.cardgenerator

import app.network2.GeneratedUser2
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The progress and result texts of a card generation run. */
class GenerationReportsTest {

    private fun report(requested: Int, ok: Int, skipped: Int = 0, failed: Int = 0, fatal: Throwable? = null) =
        CardGenerationFinalReport(requested, ok, ok, skipped, failed, 0, fatal, if (fatal != null) ProgressPhase.CREATING else null)

    @Test
    fun progressIsAWholePercentOfKnownWork() {
        // Zero total work gives 0 instead of a division by zero.
        assertEquals(0, GenerationReports.progressPercent(3, 0))
        // 1 of 3 is 33.3%, truncated to 33.
        assertEquals(33, GenerationReports.progressPercent(1, 3))
        // More work done than the total is capped at 100.
        assertEquals(100, GenerationReports.progressPercent(12, 10))
        // A negative done count is floored at 0.
        assertEquals(0, GenerationReports.progressPercent(-2, 10))
        // One work unit per card plus one for the PDF.
        assertEquals(51, GenerationReports.totalWorkUnits(50))
    }

    @Test
    fun summaryListsCountsFailuresAndTheExport() {
        val english = Locale.ENGLISH
        // With nothing skipped or failed, no stop text and no export error, the summary is the
        // single count line.
        val full = GenerationReports.formatSummary(report(10, 10), null, true, null, english)
        assertEquals("Created 10 of 10 cards", full)

        // Each non-zero count, the stop text and the export error add a line, with the export
        // error last.
        val partial = GenerationReports.formatSummary(report(10, 7, skipped = 1, failed = 2), "Stopped", false, "disk full", english)
        val lines = partial.lines()
        assertEquals("Created 7 of 10 cards", lines[0])
        assertTrue(lines.contains("Skipped 1 existing"))
        assertTrue(lines.contains("Failed 2"))
        assertTrue(lines.contains("Stopped"))
        assertEquals("PDF export failed: disk full", lines.last())

        val arabic = GenerationReports.formatSummary(report(5, 5), null, true, null, Locale("ar"))
        // The Arabic locale puts the same counts into Arabic wording.
        assertTrue(arabic.startsWith("تم إنشاء 5 من 5"))
    }

    @Test
    fun aRunSucceedsOnlyWhenEveryCardWasMadeWithoutAFatalError() {
        val users = listOf(GeneratedUser2("1001", "22"))
        assertTrue(CardGenerationResult(users, report(1, 1)).isSuccessful())
        // One card made out of two requested is not a success, even without a fatal error.
        assertFalse(CardGenerationResult(users, report(2, 1)).isSuccessful())
        // A fatal error fails the run even when every card was made, and the result exposes it as
        // fatalError.
        val stopped = CardGenerationResult(users, report(1, 1, fatal = IllegalStateException("gone")))
        assertFalse(stopped.isSuccessful())
        assertEquals("gone", stopped.fatalError?.message)
    }
}
