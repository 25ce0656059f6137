package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.reports.ReportPeriod
import app.reports.ReportService
import app.ui.usermanager.UserFilter
import com.galnemex.mikrotik.R
import ui.about.FilterOption
import ui.ipbindings.FilterChipItem

/**
 * Label of a chip or menu entry; kind picks the type of item: 4 a report service, 5 a report
 * period, 21 a user filter, 25 an IP bindings filter chip, any other a guide filter option.
 */
internal class ChipLabelLambda(
    private val item: Any?,
    private val kind: Int,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        when (kind) {
            4 -> Text(
                stringResource(
                    when (item as ReportService) {
                        ReportService.USER_MANAGER -> R.string.diag_label_user_manager
                        ReportService.HOTSPOT -> R.string.diag_label_hotspot
                    }
                )
            )

            5 -> Text(
                stringResource(
                    when (item as ReportPeriod) {
                        ReportPeriod.ALL -> R.string.report_period_all
                        ReportPeriod.CUSTOM -> R.string.report_period_custom
                    }
                )
            )

            21 -> Text(
                stringResource(
                    when (item as UserFilter) {
                        UserFilter.ALL -> R.string.um_filter_all
                        UserFilter.NEW -> R.string.um_filter_new
                        UserFilter.ACTIVE -> R.string.um_status_active
                        UserFilter.TRANSFER_EXPIRED -> R.string.um_filter_transfer_expired
                        UserFilter.PROFILE_EXPIRED -> R.string.um_filter_profile_expired
                    }
                )
            )

            // The chip shows the filter's label with the number of bindings it matches.
            25 -> {
                val chip = item as FilterChipItem
                Text("${chip.label} (${chip.count})")
            }

            else -> Text(
                stringResource(
                    when (item as FilterOption) {
                        FilterOption.START -> R.string.guide_category_start
                        FilterOption.SUBSCRIBERS -> R.string.guide_category_subscribers
                        FilterOption.CARDS -> R.string.guide_category_cards
                        FilterOption.NETWORK -> R.string.guide_category_network
                        FilterOption.ACCOUNT -> R.string.guide_category_account
                    }
                )
            )
        }
    }
}
