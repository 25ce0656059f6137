/*
 * Turns a router diagnostic report into text for the dashboard: formatted bandwidth and ping
 * figures, grouped advice lists, and a 0 to 100 health score with its label. Each function reads
 * only its arguments and keeps no state, so they can be called in any order. The advice and the
 * score look at many of the same findings but are computed separately, so changing a threshold in
 * one does not change the other.
 */
package app.dashboard

import android.content.Context
import app.network2.DiagnosticReport
import app.network2.PingStats
import com.galnemex.mikrotik.R
import java.util.Locale

/** The diagnostic report's advice, grouped for the report dialog. */
data class DiagRecommendations(
    val security: List<String>,
    val connectivity: List<String>,
    val maintenance: List<String>,
)

internal fun formatBandwidth(bitsPerSecond: Long?): String {
    /**
     * A null rate shows as a single dash.
     */
    if (bitsPerSecond == null) return "-"
    // Uses decimal units (1000, not 1024). For example, 1_500_000 bps shows as "1.50 Mbps" and
    // 750_000 bps as "750 Kbps". Locale.US fixes the decimal point regardless of the device
    // locale.
    val kbps = bitsPerSecond / 1000.0
    val mbps = kbps / 1000.0
    /**
     * The switch to Mbps happens at exactly 1_000_000 bps, shown as "1.00 Mbps". Just below it,
     * 999_999 bps gives 999.999 Kbps, which %.0f rounds up to "1000 Kbps".
     */
    return if (mbps >= 1.0) String.format(Locale.US, "%.2f Mbps", mbps)
           else String.format(Locale.US, "%.0f Kbps", kbps)
}

fun formatPingStats(context: Context, stats: PingStats): String {
    // Uses the reported loss when present. Otherwise it computes whole-percent loss from sent and
    // received, clamping a negative lost count (more replies than requests) to 0. When nothing was
    // sent, loss is 100.
    val lossPct = stats.loss ?: run {
        val received = stats.received
        val sent = stats.sent
        if (sent > 0) {
            // Integer division truncates. For example, sent 3 and received 2 gives 1 * 100 / 3 =
            // 33.
            val lost = sent - received
            ((if (lost < 0) 0 else lost) * 100 / sent)
        } else 100
    }
    val avg = stats.avgRttMillis
    // A negative or missing average RTT falls back to the plain "received/sent • loss%" text
    // instead of the localised format that includes the RTT.
    return if (avg != null && avg >= 0.0) {
        // The localised format gets received, sent, loss percentage and average RTT as its four
        // arguments, in that order.
        context.getString(R.string.dashboard_diag_ping_format, stats.received, stats.sent, lossPct, avg)
    } else {
        "${stats.received}/${stats.sent} • $lossPct%"
    }
}

/**
 * Checks each finding in turn and appends one localised advice string per failed check to the
 * security, connectivity or maintenance list. The order is fixed, so the dialog always shows
 * advice in the same sequence.
 */
internal fun buildDiagRecommendations(
    context: Context,
    report: DiagnosticReport,
): DiagRecommendations {
    val security = mutableListOf<String>()
    val connectivity = mutableListOf<String>()
    val maintenance = mutableListOf<String>()

    // ntpEnabled is nullable, so a false or an unknown value both produce the NTP advice. The
    // remote DNS advice below needs an explicit true.
    if (report.ntpEnabled != true) {
        security.add(context.getString(R.string.dashboard_diag_rec_enable_ntp))
    }
    if (report.dnsAllowRemoteRequests == true) {
        security.add(context.getString(R.string.dashboard_diag_rec_lock_dns_remote))
    }
    if (report.firmwareNeedsUpgrade) {
        security.add(context.getString(R.string.dashboard_diag_rec_update_firmware))
    }
    // One recommendation covers both a missing filter table and a missing input drop rule, so it
    // is added at most once even when both counts are 0.
    if (report.firewallFilterCount == 0 || report.firewallInputDropCount == 0) {
        security.add(context.getString(R.string.dashboard_diag_rec_add_filter_input))
    }
    // Any non-empty risky service list gives one advice line, however many services it holds.
    if (report.riskyEnabledServices.isNotEmpty()) {
        security.add(context.getString(R.string.dashboard_diag_rec_secure_services))
    }

    // The !! calls are guarded by the null checks on the same line. The same gateway advice is
    // given for no active default route or an unreachable gateway.
    if (report.activeDefaultRouteCount == 0 || (report.gatewayPing != null && !report.gatewayPing!!.reachable)) {
        connectivity.add(context.getString(R.string.dashboard_diag_rec_check_gateway))
    }
    if ((report.dnsResolveProbe != null && !report.dnsResolveProbe!!.success) ||
        (report.internetPing != null && !report.internetPing!!.reachable)
    ) {
        connectivity.add(context.getString(R.string.dashboard_diag_rec_check_dns))
    }
    if (report.interfaceErrors.isNotEmpty()) {
        connectivity.add(context.getString(R.string.dashboard_diag_rec_fix_interface_errors))
    }
    val ct = report.connTrackTotalEntries
    val ctm = report.connTrackMaxEntries
    // Recommends action above 80% of the connection tracking table. This threshold differs from
    // the 85 and 60 steps used by computeHealthScore. ctm > 0 guards the division.
    if (ct != null && ctm != null && ctm > 0) {
        // For example, 8001 of 10000 entries is 80.01%, which adds the advice, while exactly 8000
        // gives 80 and does not.
        if (ct.toFloat() / ctm * 100 > 80f) {
            connectivity.add(context.getString(R.string.dashboard_diag_rec_conntrack_high))
        }
    }
    // Only an explicit count of 0 adds this advice; a null count adds nothing.
    if (report.firewallInvalidDropCount == 0) {
        connectivity.add(context.getString(R.string.dashboard_diag_rec_add_invalid_drop))
    }

    // These two maintenance items are always present, so the maintenance list is never empty,
    // unlike security and connectivity.
    maintenance.add(context.getString(R.string.dashboard_diag_rec_export_baseline))
    maintenance.add(context.getString(R.string.dashboard_diag_rec_automate_audit))
    if (report.criticalLogs.isNotEmpty()) {
        maintenance.add(context.getString(R.string.dashboard_diag_rec_review_critical_logs))
    }

    // toList copies each builder into a new list, so the result no longer changes with the local
    // mutable lists.
    return DiagRecommendations(
        security.toList(),
        connectivity.toList(),
        maintenance.toList(),
    )
}

/**
 * Starts at 100 and subtracts a fixed penalty per finding, then clamps to 0..100. Penalties can
 * add up past 100 (for example, no default route 20, rogue DHCP 20, no filter rules 15, IP
 * conflict 15, and so on), so the clamp is what keeps the result in range.
 */
internal fun computeHealthScore(report: DiagnosticReport): Int {
    var score = 100
    // For example, a load of 81 costs 15 and exactly 80 costs 8, because both steps use a strict
    // greater-than.
    val cpuLoadInt = report.cpuLoad ?: 0
    val tempStr = report.temperature
    // Maps CPU load to a percentage kept, so the deduction is 100 minus it: above 80 costs 15,
    // above 50 costs 8, otherwise 0. A null load counts as 0 and costs nothing.
    val cpuPenalty = when {
        cpuLoadInt > 80 -> 85
        cpuLoadInt > 50 -> 92
        else -> 100
    }
    score -= (100 - cpuPenalty)

    // Keeps only digits and dots before parsing, so a string like "62C" reads as 62. If nothing
    // parseable remains, or the value is null, it counts as 0 and costs nothing.
    val temp = tempStr?.filter { it.isDigit() || it == '.' }?.toFloatOrNull() ?: 0f
    // The thresholds are strict: 70.0 costs 5, not 10, and 55.0 costs nothing. A string such as
    // "1.2.3" fails to parse and counts as 0.
    if (temp > 70f) score -= 10 else if (temp > 55f) score -= 5

    val totalHdd = report.totalHdd
    val freeHdd = report.freeHdd
    // Requires a positive disk size to avoid dividing by zero. The ratio is (total - free) /
    // total as a percentage. For example, total 1000 and free 100 give 90, which costs 15.
    if (totalHdd != null && totalHdd > 0L && freeHdd != null) {
        // The subtraction happens in Long before the float conversion, and toInt truncates. So
        // 85.9% counts as 85 and costs only 5.
        val diskUsage = ((totalHdd - freeHdd).toFloat() / totalHdd * 100).toInt()
        if (diskUsage > 85) score -= 15 else if (diskUsage > 60) score -= 5
    }

    val totalRam = report.totalRam
    val freeRam = report.freeRam
    // Memory use is (total - free) / total. For example, total 256 and free 20 give 92%, which
    // costs 10. A total of zero or below, or a missing value, skips the check.
    if (totalRam != null && totalRam > 0L && freeRam != null) {
        val memUsage = ((totalRam - freeRam).toFloat() / totalRam * 100).toInt()
        if (memUsage > 90) score -= 10 else if (memUsage > 70) score -= 5
    }

    // Firmware and interface errors are flat penalties; the number of interfaces with errors does
    // not matter.
    if (report.firmwareNeedsUpgrade) score -= 5
    if (report.interfaceErrors.isNotEmpty()) score -= 10

    // These three firewall checks stack, so a router with no filter rules at all loses up to 28
    // points here. A count of 0 is penalised, but a null count is not.
    if (report.firewallFilterCount == 0) score -= 15
    if (report.firewallInputDropCount == 0) score -= 8
    if (report.firewallInvalidDropCount == 0) score -= 5

    val ct = report.connTrackTotalEntries
    val ctm = report.connTrackMaxEntries
    // ctm > 0 guards the division. The truncated percentage is compared with 85 and 60. For
    // example, 9000 of 10000 gives 90, which costs 10.
    if (ct != null && ctm != null && ctm > 0) {
        val ctUsage = (ct.toFloat() / ctm * 100).toInt()
        if (ctUsage > 85) score -= 10 else if (ctUsage > 60) score -= 5
    }

    // Here too an unknown NTP state is penalised like a disabled one, but remote DNS is penalised
    // only when it is explicitly true.
    if (report.ntpEnabled != true) score -= 3
    if (report.dnsAllowRemoteRequests == true) score -= 3

    // A missing default route is the largest single connectivity penalty. Gateway, internet and
    // DNS failures only count when their probe ran, meaning the value is non-null.
    if (report.activeDefaultRouteCount == 0) score -= 20
    val gw = report.gatewayPing
    if (gw != null && !gw.reachable) score -= 8
    val inet = report.internetPing
    if (inet != null && !inet.reachable) score -= 12
    val dns = report.dnsResolveProbe
    if (dns != null && !dns.success) score -= 6

    // Each risky service and each management service bound to all addresses costs a fixed amount,
    // with no cap. For example, 3 risky services cost 9 and 2 bound-to-all services cost 8.
    if (report.riskyEnabledServices.isNotEmpty()) {
        score -= (report.riskyEnabledServices.size * 3)
    }
    if (report.managementServicesBoundToAll.isNotEmpty()) {
        score -= (report.managementServicesBoundToAll.size * 4)
    }

    val logCount = report.criticalLogs.size
    // For example, 11 critical log entries cost 5, 1 to 10 cost 2, and none cost nothing.
    if (logCount > 10) score -= 5
    else if (logCount > 0) score -= 2

    // Weak clients are ignored when the report has no WLAN interfaces, even if the count is
    // positive.
    if (report.hasWlanInterfaces) {
        val weakCount = report.weakWirelessClientsCount
        if (weakCount > 0) {
            // The weak wireless client penalty is 2 per client and is capped at 10. For example, 7
            // weak clients would give 14 but cost 10. It only applies when WLAN interfaces exist.
            score -= minOf(weakCount * 2, 10)
        }
    }

    // IP conflicts and rogue DHCP are flat penalties, so several rogue servers cost the same 20 as
    // one.
    if (report.hasIpConflicts) score -= 15
    if (report.rogueDhcpServers.isNotEmpty()) score -= 20

    return score.coerceIn(0, 100)
}

/** The word for a health score: 85 and up excellent, 70 good, 50 fair, below that poor. */
internal fun healthLabel(score: Int): Int = when {
    // Boundaries are inclusive: 85 takes the first label, 84 the second, 50 the third and 49 the
    // last.
    score >= 85 -> R.string.dashboard_113
    score >= 70 -> R.string.dashboard_114
    score >= 50 -> R.string.dashboard_115
    else -> R.string.dashboard_116
}
