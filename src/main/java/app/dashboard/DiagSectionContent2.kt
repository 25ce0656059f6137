/*
 * Builds the body of one diagnostic card from a DiagnosticReport, and index picks which rows
 * appear: 0 gives the DNS rows and any other value gives the clock and NTP rows. Some rows show a
 * condition that can be changed, and these get an action button that calls onAction with a fixed
 * key ("dns_remote", "dns_cache" or "ntp"). Each such button is disabled while state reports
 * either a diagnostic run or a fix in progress. The result is a ColumnScope extension, so the
 * caller places it inside a column, and its strings are resolved when it is composed.
 */
package app.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.network2.DiagnosticReport
import app.dashboard.DashboardUiState
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * 🩺 DIAG CARDS — كروت تحليل الشبكة المتقدمة
 *
 * index 0: DNS section; any other index: clock / NTP section.
 */
internal fun DiagSectionContent2(
    report: DiagnosticReport,
    state: DashboardUiState,
    onAction: (String) -> Unit,
    index: Int
): @Composable ColumnScope.() -> Unit = {
    when (index) {
        // For example, index 0 with dnsServers null still shows the servers row, using the
        // resource fallback text in place of the list.
        0 -> {
            DiagRow(
                stringResource(R.string.dashboard_96),
                report.dnsServers ?: stringResource(R.string.dashboard_95)
            )
            // Comparing with true sends both null and false to the else branch, so an unknown
            // setting is shown the same way as a closed one.
            if (report.dnsAllowRemoteRequests == true) {
                DiagRowWithAction(
                    stringResource(R.string.dashboard_diag_dns_remote),
                    stringResource(R.string.dashboard_diag_allowed_warning),
                    stringResource(R.string.dashboard_diag_action_disable),
                    !state.isDiagnosticFixRunning && !state.isDiagnosticRunning,
                    { onAction("dns_remote") },
                    LocalExtColors.current.danger
                )
                DiagAlert(stringResource(R.string.dashboard_97))
            } else {
                DiagRow(
                    stringResource(R.string.dashboard_diag_dns_remote),
                    stringResource(R.string.dashboard_diag_closed_secure)
                )
            }
            // The local copy lets the null check narrow the type before it is converted.
            val cs = report.dnsCacheSize
            if (cs != null) {
                // When the cache size is missing, no row is drawn at all instead of a fallback.
                val csValue = cs.toInt()
                DiagRow(
                    stringResource(R.string.dashboard_98),
                    csValue.toString()
                )
            }
            val cu = report.dnsCacheUsed
            if (cu != null) {
                val cuValue = cu.toInt()
                // Only a positive count offers the flush action. For example, a count of 12 shows
                // "12" with a "dns_cache" button, and a count of 0 shows a plain "0" row. No
                // colour is passed here, so the helper's own default applies.
                if (cuValue > 0) {
                    DiagRowWithAction(
                        stringResource(R.string.diag_label_dns_cache_used),
                        cuValue.toString(),
                        stringResource(R.string.dashboard_diag_action_flush_cache),
                        !state.isDiagnosticFixRunning && !state.isDiagnosticRunning,
                        { onAction("dns_cache") }
                    )
                } else {
                    DiagRow(
                        stringResource(R.string.diag_label_dns_cache_used),
                        cuValue.toString()
                    )
                }
            }
        }
        else -> {
            // Each clock field that is missing falls back to the same fixed text, so the row is
            // still drawn.
            DiagRow(stringResource(R.string.dashboard_100), report.clockDate ?: "\u2014")
            DiagRow(stringResource(R.string.dashboard_101), report.clockTime ?: "\u2014")
            DiagRow(stringResource(R.string.um_timezone), report.clockTimeZone ?: "\u2014")
            // Only an explicit true counts as enabled. A null ntpEnabled therefore also shows the
            // warning, the "ntp" enable action and the alert.
            if (report.ntpEnabled != true) {
                DiagRowWithAction(
                    stringResource(R.string.diag_label_ntp),
                    stringResource(R.string.dashboard_102) + " \u26a0\ufe0f",
                    stringResource(R.string.dashboard_diag_action_enable),
                    !state.isDiagnosticFixRunning && !state.isDiagnosticRunning,
                    { onAction("ntp") },
                    LocalExtColors.current.danger
                )
                DiagAlert(stringResource(R.string.dashboard_104))
            } else {
                DiagRow(
                    stringResource(R.string.diag_label_ntp),
                    stringResource(R.string.dashboard_103),
                    LocalExtColors.current.success
                )
            }
        }
    }
}
