/*
 * Renders one of two lazy-list items from a CardReport, chosen by kind: 0 gives a notice built
 * from the report's undated value, and any other value gives the insights view.
 */
package app.reports

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

class UndatedOrSummaryItem(
    private val summary: CardReport,
    private val kind: Int,
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // The undated value fills the format argument of report_undated; false is passed
                // to ReportNotice as given.
                ReportNotice(
                    stringResource(
                        R.string.report_undated,
                        summary.undated,
                    ),
                    false,
                )
            }

            else -> {
                // Every nonzero kind, negatives included, ends up here.
                ReportInsights(summary)
            }
        }
    }
}
