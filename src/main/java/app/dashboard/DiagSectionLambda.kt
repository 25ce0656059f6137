/*
 * Renders the rows of one diagnostic-report section inside a column, choosing the section by the
 * integer kind fixed at construction. Kinds 0 to 5 each map to one block of the when below, and
 * any other value, negative ones included, falls through to the firmware block. DiagRow draws the
 * rows, while DiagAlert and DiagOk add warning or confirmation lines under them. Every label is a
 * string resource read during composition.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.network2.DiagnosticReport
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

// Content of one section of the diagnostic report; kind selects the section.
internal class DiagSectionLambda(
    private val report: DiagnosticReport,
    private val kind: Int,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(p1: ColumnScope) {
        when (kind) {
            // Kind 0 lists one row per IP address entry, labelled by its interface; row order
            // follows the report's list. Each entry reads "address (interface)", as
            // DashboardDiagnostics builds it.
            0 -> report.ipAddresses.forEach { entry ->
                DiagRow(
                    title = entry.substringAfterLast(" (").removeSuffix(")"),
                    value = entry.substringBefore(" ("),
                )
            }
            // Counts appear in a fixed order: hotspot, PPP, the optional user-manager count, then
            // DHCP leases.
            1 -> {
                DiagRow(stringResource(R.string.diag_label_hotspot), report.hotspotActiveCount.toString())
                DiagRow(stringResource(R.string.diag_label_ppp), report.pppActiveCount.toString())
                // A null count leaves the user-manager row out entirely instead of showing zero.
                report.userManagerSessionCount?.let {
                    DiagRow(stringResource(R.string.diag_label_user_manager), it.toString())
                }
                DiagRow(stringResource(R.string.diag_label_dhcp_leases), report.dhcpLeaseCount.toString())
            }
            2 -> {
                DiagRow(stringResource(R.string.dashboard_106), report.totalRoutes.toString())
                DiagRow(stringResource(R.string.diag_label_simple_queues), report.simpleQueueCount.toString())
            }
            // The presence row always shows the yes string; this block reads no field of the
            // report to decide it.
            3 -> {
                DiagRow(
                    title = stringResource(R.string.dashboard_diag_wireless_present),
                    value = stringResource(R.string.dashboard_diag_yes),
                )
                val clients = report.weakWirelessClientsCount
                // Any count above zero colours the value with the warning colour and adds an
                // alert. Zero or a negative value uses the success colour and the OK message.
                DiagRow(
                    title = stringResource(R.string.dashboard_diag_weak_clients),
                    value = clients.toString(),
                    valColor = if (clients > 0) LocalExtColors.current.warning else LocalExtColors.current.success,
                )
                if (clients > 0) {
                    DiagAlert(stringResource(R.string.dashboard_diag_weak_clients_warning))
                } else {
                    DiagOk(stringResource(R.string.dashboard_diag_wireless_good))
                }
            }
            // Each check adds rows only when it finds a problem, so a report with no conflicts and
            // no rogue servers leaves this section empty.
            4 -> {
                if (report.hasIpConflicts) {
                    DiagRow(
                        stringResource(R.string.dashboard_diag_ip_conflicts),
                        stringResource(R.string.dashboard_diag_conflict_detected),
                        MaterialTheme.colorScheme.error,
                    )
                    DiagAlert(stringResource(R.string.dashboard_diag_ip_conflict_warning))
                }
                if (report.rogueDhcpServers.isNotEmpty()) {
                    DiagRow(
                        stringResource(R.string.dashboard_diag_rogue_dhcp),
                        stringResource(R.string.dashboard_diag_detected_warning),
                        MaterialTheme.colorScheme.error,
                    )
                    // Adds one alert per rogue server in list order, with the server's text
                    // formatted into the alert string.
                    report.rogueDhcpServers.forEach { server ->
                        DiagAlert(stringResource(R.string.dashboard_diag_dhcp_alert, server))
                    }
                }
            }
            // Missing text fields show as a dash instead of being skipped, so this section always
            // has six rows.
            5 -> {
                DiagRow(stringResource(R.string.label_name), report.identity ?: "—")
                DiagRow(stringResource(R.string.alerts_9), report.model ?: "—")
                DiagRow(stringResource(R.string.access_points_53), report.version ?: "—")
                // For example, a null CPU name with a count of 4 gives the dash followed by the
                // formatted count. A null count appends nothing.
                val cpuValue = buildString {
                    append(report.cpuName ?: "—")
                    report.cpuCount?.let { append(stringResource(R.string.dashboard_67, it)) }
                }
                DiagRow(stringResource(R.string.label_cpu), cpuValue)
                DiagRow(stringResource(R.string.dashboard_68), report.architecture ?: "—")
                DiagRow(stringResource(R.string.user_guide_138), report.uptime ?: "—")
            }
            else -> {
                DiagRow(stringResource(R.string.dashboard_75), report.routerBoardModel ?: "—")
                DiagRow(stringResource(R.string.dashboard_76), report.serialNumber ?: "—")
                DiagRow(stringResource(R.string.dashboard_77), report.currentFirmware ?: "—")
                // The upgrade row and its alert appear only when the flag is set. The upgrade
                // version still reads as a dash if it is null.
                if (report.firmwareNeedsUpgrade) {
                    DiagRow(stringResource(R.string.dashboard_78), report.upgradeFirmware ?: "—")
                    DiagAlert(stringResource(R.string.dashboard_79))
                }
            }
        }
    }
}
