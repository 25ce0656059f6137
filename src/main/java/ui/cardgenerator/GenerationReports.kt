/*
 * Wraps the outcome of a generation run and turns its counters into the texts the screen shows.
 * CardGenerationResult carries the created users, the final report and the saved batch, and it
 * derives its fatal error and its success from the report alone. GenerationReports picks Arabic
 * when the locale's language code is "ar" and English for any other. From the same report it
 * builds percentages, phase names, a stop line and a multi-line summary.
 */
package ui.cardgenerator

import app.cardbatch.CardBatch
import app.network2.GeneratedUser2
import java.util.Locale

/**
 * What a generation run returns: the users that were created and activated, and the counters of
 * the run with the error that stopped it, if any.
 */
data class CardGenerationResult(
    val successfulUsers: List<GeneratedUser2>,
    val report: CardGenerationFinalReport,
    /** The saved batch of the run, kept so its PDF outcome can be recorded on it. */
    val batch: CardBatch? = null,
) {
    /**
     * Read from the report each time, so it can never disagree with it.
     */
    val fatalError: Throwable? get() = report.fatalError

    /** Every requested card was created and nothing stopped the run. */
    fun isSuccessful(): Boolean =
        report.fatalError == null && report.successfulCount == report.requestedCount
}

/** Texts and numbers shown for a generation run, in Arabic or English by [Locale]. */
internal object GenerationReports {

    /** Whole percent of [done] out of [total], 0 when the total is unknown, never above 100. */
    fun progressPercent(done: Int, total: Int): Int {
        // 7 of 20 gives 700 / 20 = 35. The multiplication is done in Long, so a huge done cannot
        // overflow, and a done above total still ends at 100.
        if (total <= 0) return 0
        return ((done.coerceAtLeast(0) * 100L) / total).toInt().coerceIn(0, 100)
    }

    /** The work units of a run: one per card plus one for the PDF export. */
    fun totalWorkUnits(cardCount: Int): Int = cardCount.coerceAtLeast(0) + 1

    fun phaseLabel(phase: ProgressPhase?, locale: Locale): String {
        // A regional Arabic locale still has the language "ar"; every other language gets English.
        val arabic = locale.language == "ar"
        // The when covers every phase so that it can return a value: a new ProgressPhase constant
        // will not compile until it gets a label here. A null phase reads the same as IDLE.
        return when (phase) {
            ProgressPhase.IDLE, null -> if (arabic) "جاهز" else "Ready"
            ProgressPhase.PREPARING -> if (arabic) "التحضير" else "Preparing"
            ProgressPhase.CREATING -> if (arabic) "إنشاء الكروت" else "Creating cards"
            ProgressPhase.ACTIVATING -> if (arabic) "تفعيل الكروت" else "Activating cards"
            ProgressPhase.EXPORTING_PDF -> if (arabic) "تصدير PDF" else "Exporting PDF"
            ProgressPhase.COMPLETED -> if (arabic) "اكتمل" else "Completed"
            ProgressPhase.FAILED -> if (arabic) "فشل" else "Failed"
        }
    }

    /** "Failed while <phase>: <description>". */
    fun formatFatalError(phase: ProgressPhase?, description: String, locale: Locale): String {
        val label = phaseLabel(phase, locale)
        return if (locale.language == "ar") "توقف أثناء $label: $description" else "Stopped while $label: $description"
    }

    /**
     * The result text of a run: the counters, then the fatal error line if any, then the PDF
     * outcome ([exported] false adds the export failure [exportMessage]).
     */
    fun formatSummary(
        report: CardGenerationFinalReport,
        fatalLine: String?,
        exported: Boolean,
        exportMessage: String?,
        locale: Locale,
    ): String {
        val arabic = locale.language == "ar"
        val lines = ArrayList<String>()
        lines += if (arabic) {
            "تم إنشاء ${report.successfulCount} من ${report.requestedCount} كرت"
        } else {
            "Created ${report.successfulCount} of ${report.requestedCount} cards"
        }
        if (report.skippedExistingCount > 0) {
            lines += if (arabic) "تم تخطي ${report.skippedExistingCount} موجود مسبقاً" else "Skipped ${report.skippedExistingCount} existing"
        }
        if (report.failedCount > 0) {
            lines += if (arabic) "فشل ${report.failedCount}" else "Failed ${report.failedCount}"
        }
        if (report.retryCount > 0) {
            lines += if (arabic) "إعادة المحاولة ${report.retryCount}" else "Retries ${report.retryCount}"
        }
        if (fatalLine != null) lines += fatalLine
        // Requested 10, created 0 and exported false adds no PDF line, since there was nothing to
        // export; a blank exportMessage gives the bare failure line.
        if (!exported && report.successfulCount > 0) {
            val reason = exportMessage?.takeIf { it.isNotBlank() }
            lines += when {
                arabic && reason != null -> "فشل تصدير PDF: $reason"
                arabic -> "فشل تصدير PDF"
                reason != null -> "PDF export failed: $reason"
                else -> "PDF export failed"
            }
        }
        // Requested 10, created 8, failed 2, exported: "Created 8 of 10 cards" and "Failed 2",
        // joined by one newline, with none after the last line.
        return lines.joinToString("\n")
    }
}
