/*
 * Holds shared composable lambdas for the report screens: a refresh label, three notice rows, the
 * profiles section header, an empty-profiles block and a chip check icon. Each is a val of an
 * object, so it is created once and every use gets the same instance.
 */
package app.reports

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

object ReportsSingletons {
    val refreshLabelLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_refresh)) }
    /**
     * Only this notice is flagged as an error; the sync-pending and aggregate notices pass isError
     * = false.
     */
    val incompleteNoteLambda: @Composable LazyItemScope.() -> Unit = { ReportNotice(stringResource(R.string.audit_read_incomplete), isError = true) }
    val syncPendingLambda: @Composable LazyItemScope.() -> Unit = { ReportNotice(stringResource(R.string.audit_sync_pending), isError = false) }
    val aggregateNoteLambda: @Composable LazyItemScope.() -> Unit = { ReportNotice(stringResource(R.string.card_history_aggregate_note), isError = false) }
    /**
     * The title string is resolved first and then passed with the profiles icon to SectionTitle.
     */
    val profilesHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        val title = stringResource(R.string.report_profiles)
        SectionTitle(AppIcons.profilesIcon(), title)
    }
    val noProfilesLambda: @Composable LazyItemScope.() -> Unit = { EmptyReportBlock(stringResource(R.string.report_no_profiles)) }
    /** Leading check of the selected service chip. */
    val selectedIcon: @Composable () -> Unit = { Icon(AppIcons.selectedIcon(), contentDescription = null, modifier = Modifier.size(FilterChipDefaults.IconSize)) }
}
