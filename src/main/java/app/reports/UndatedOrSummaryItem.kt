package app.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * A kind of 0 shows the undated-entries notice; any other value shows the insights block, so
 * unknown kinds fall through to insights.
 */
class UndatedOrSummaryItem(
    private val summary: CardReport,
    private val kind: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                ReportNotice(
                    stringResource(
                        R.string.report_undated,
                        summary.undated,
                    ),
                    false,
                )
            }

            else -> {
                ReportInsights(summary)
            }
        }
    }
}
