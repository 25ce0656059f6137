/*
 * Renders the body of the diagnostic report dialog as a capped, scrollable Compose column, and
 * builds a plain-text export of the same report for copying and sharing. Content draws, in order,
 * a header, a card while a fix runs, a card for a fix error, and then one of three things: a
 * progress view while a diagnostic runs, the diagnostic error, or every report section when a
 * report exists. The export text is built once per report and handed to the clipboard and share
 * helpers at the bottom of the file. One set of score thresholds (85, 70, 50) picks both the
 * exported health label and the colour of the summary card. Buttons inside sections pass a key
 * string to actions, and the caller decides what that key does.
 */
package app.dashboard

import app.compose.helpers.asSlot

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.icons.AppIcons
import app.theme.AppColors
import app.theme.LocalExtColors
import app.ui.common.NotificationQueue
import app.network2.DiagnosticReport
import androidx.compose.foundation.layout.RowScope
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import app.garlerex.RouterStatusLambda
import app.ui.common.ToastType

/**
 * Holds everything Content reads and keeps no state of its own, so each recomposition draws from
 * the state and report passed in. report may be null. In that case no report sections are drawn,
 * and only the header, the fix cards and the progress or error view can appear.
 */
class DiagnosticReportDialogBody(
    private val scrollState: ScrollState,
    private val state: DashboardUiState,
    private val report: DiagnosticReport?,
    private val context: Context,
    private val navigator: NotificationQueue,
    private val actions: (String) -> Unit
) {
    @Composable
    fun Content() {
        val theme = MaterialTheme
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 520.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = AppIcons.headerIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(26.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.dashboard_64),
                    color = theme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = theme.typography.titleMedium
                )
            }
            // This card does not depend on isDiagnosticRunning, so the fix indicator and the
            // diagnostic progress view can show at the same time.
            if (state.isDiagnosticFixRunning) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = theme.colorScheme.primaryContainer)
                ) { FixRunningIndicator(this) }
            }
            // Copying the property into a local lets the null check smart-cast it to a String for
            // Text.
            val warning = state.diagnosticFixError
            if (warning != null) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = theme.colorScheme.errorContainer)
                ) {
                    Text(
                        warning,
                        modifier = Modifier.padding(12.dp),
                        color = theme.colorScheme.onErrorContainer,
                        style = theme.typography.bodySmall
                    )
                }
            }
            // While a diagnostic runs, the progress view replaces both the diagnostic error and
            // the report sections.
            if (state.isDiagnosticRunning) {
                Spacer(Modifier.height(24.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Clamping keeps both indicators in range: 130 becomes 100 and -5 becomes 0. A
                    // value of 42 gives a fraction of 0.42f and the label "42%".
                    val progress = state.diagnosticProgressPercent.coerceIn(0, 100)
                    CircularProgressIndicator(
                        progress = { (progress.toFloat() / 100f) },
                        modifier = Modifier.size(56.dp),
                        strokeWidth = 5.dp
                    )
                    Text(
                        text = "$progress%",
                        color = theme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        style = theme.typography.titleMedium
                    )
                    LinearProgressIndicator(
                        progress = { (progress.toFloat() / 100f) },
                        modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(50))
                    )
                    // When no progress label is set, a fixed fallback string is shown instead.
                    Text(
                        text = state.diagnosticProgressLabel ?: stringResource(R.string.dashboard_65),
                        modifier = Modifier.fillMaxWidth(),
                        color = theme.colorScheme.onSurfaceVariant,
                        style = theme.typography.bodySmall,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // A diagnostic error takes precedence over a report: if both are set, only the
                // error block shows. If neither is set, nothing appears below the header.
                val error = state.diagnosticError
                if (error != null) {
                    DiagSectionBlock(
                        AppIcons.errorIcon(),
                        stringResource(R.string.error_generic),
                        theme.colorScheme.error
                    ) { Text(error, color = theme.colorScheme.error, style = theme.typography.bodySmall) }
                } else if (report != null) {
                    // The text is rebuilt only when report changes. It uses context.getString
                    // rather than stringResource because the remember calculation is not a
                    // composable scope.
                    val reportText = remember(report) { buildString {
                        val score = computeHealthScore(report)
                        // These thresholds match the score card further down. For example, a score
                        // of 72 falls through 85 and selects dashboard_114.
                        val health = when {
                            score >= 85 -> context.getString(R.string.dashboard_113)
                            score >= 70 -> context.getString(R.string.dashboard_114)
                            score >= 50 -> context.getString(R.string.dashboard_115)
                            else -> context.getString(R.string.dashboard_116)
                        }
                        // SimpleDateFormat uses the default locale and the device's default time
                        // zone, so the same report can print different times on different devices.
                        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(report.generatedAtEpochMs))
                        val recommendations = buildDiagRecommendations(context, report)
                        append(context.getString(R.string.dashboard_diag_report_title_export))
                        append('\n')
                        append(context.getString(R.string.dashboard_diag_report_generated_at, time))
                        append('\n')
                        append(context.getString(R.string.dashboard_diag_report_score_line, score, health))
                        append("\n\n")
                        append("=== ${context.getString(R.string.dashboard_66)} ===")
                        append('\n')
                        // Missing identity, model, version and temperature each print as "-" so
                        // every line is always present.
                        append("${context.getString(R.string.label_name)}: ${report.identity ?: "-"}")
                        append('\n')
                        append("${context.getString(R.string.alerts_9)}: ${report.model ?: "-"}")
                        append('\n')
                        append("${context.getString(R.string.access_points_53)}: ${report.version ?: "-"}")
                        append('\n')
                        // A CPU load of 37 prints "37%", and a null load prints "-".
                        append("${context.getString(R.string.dashboard_70)}: ${report.cpuLoad?.let { "$it%" } ?: "-"}")
                        append('\n')
                        append("${context.getString(R.string.label_temp)}: ${report.temperature ?: "-"}")
                        append("\n\n")
                        append("=== ${context.getString(R.string.dashboard_diag_internet_title)} ===")
                        append('\n')
                        append("${context.getString(R.string.dashboard_diag_default_route)}: ${report.defaultRouteGateway ?: context.getString(R.string.dashboard_diag_default_route_none)}")
                        append('\n')
                        append("${context.getString(R.string.dashboard_diag_wan_interface)}: ${report.primaryWanInterface ?: "-"}")
                        append('\n')
                        // Unlike the lines above, the ping lines are left out entirely when a
                        // probe is absent, rather than printed as "-".
                        report.gatewayPing?.let { append("${context.getString(R.string.dashboard_diag_ping_gateway)}: ${formatPingStats(context, it)}"); append('\n') }
                        report.internetPing?.let { append("${context.getString(R.string.dashboard_diag_ping_internet)}: ${formatPingStats(context, it)}"); append('\n') }
                        // A successful lookup shows the resolved address in parentheses, or "-" if
                        // none was returned. A failed lookup shows only the unreachable text.
                        report.dnsResolveProbe?.let { probe ->
                            val value = if (probe.success) context.getString(R.string.dashboard_diag_reachable) + " (${probe.resolvedAddress ?: "-"})" else context.getString(R.string.dashboard_diag_unreachable)
                            append("${context.getString(R.string.dashboard_diag_dns_resolve)}: $value"); append('\n')
                        }
                        append('\n')
                        append("=== ${context.getString(R.string.dashboard_86)} ===")
                        append('\n')
                        append("${context.getString(R.string.dashboard_90)}: ${report.firewallFilterCount}")
                        append('\n')
                        append("${context.getString(R.string.dashboard_91)}: ${report.firewallNatCount}")
                        append('\n')
                        append("${context.getString(R.string.dashboard_92)}: ${report.firewallMangleCount}")
                        append('\n')
                        append("${context.getString(R.string.dashboard_diag_fw_input_drop)}: ${report.firewallInputDropCount}")
                        append('\n')
                        append("${context.getString(R.string.dashboard_diag_fw_invalid_drop)}: ${report.firewallInvalidDropCount}")
                        append("\n\n")
                        append("=== ${context.getString(R.string.dashboard_diag_recommendations_title)} ===")
                        append('\n')
                        // Each non-empty bucket gets a bracketed heading and lines prefixed with
                        // "- ". The buckets print in the order security, connectivity and
                        // maintenance, under the beginner, advanced and developer titles
                        // respectively.
                        if (recommendations.security.isNotEmpty()) {
                            append("[${context.getString(R.string.dashboard_diag_beginner_title)}]"); append('\n')
                            recommendations.security.forEach { append("- $it"); append('\n') }
                        }
                        if (recommendations.connectivity.isNotEmpty()) {
                            append("[${context.getString(R.string.dashboard_diag_advanced_title)}]"); append('\n')
                            recommendations.connectivity.forEach { append("- $it"); append('\n') }
                        }
                        if (recommendations.maintenance.isNotEmpty()) {
                            append("[${context.getString(R.string.dashboard_diag_developer_title)}]"); append('\n')
                            recommendations.maintenance.forEach { append("- $it"); append('\n') }
                        }
                        // Only when all three buckets are empty does the single
                        // no-critical-recommendations line appear.
                        if (recommendations.security.isEmpty() && recommendations.connectivity.isEmpty() && recommendations.maintenance.isEmpty()) {
                            append(context.getString(R.string.dashboard_diag_no_critical_recommendations)); append('\n')
                        }
                    } }
                    // Weight 1 on both buttons splits the row width equally between copy and
                    // share.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        OutlinedButton(
                            onClick = { copyDiagnosticReport(context, reportText, navigator) },
                            modifier = Modifier.weight(1.0f),
                            content = { (DashboardComposableSingletons.dashboardLambda88.asSlot<@Composable RowScope.() -> Unit>())(this) }
                        )
                        Button(
                            onClick = { shareDiagnosticReport(context, reportText) },
                            modifier = Modifier.weight(1.0f),
                            content = { (DashboardComposableSingletons.dashboardLambda89.asSlot<@Composable RowScope.() -> Unit>())(this) }
                        )
                    }
                    // The integer chooses what DiagSectionLambda draws. This file uses it with
                    // selectors 1 to 6 for different sections.
                    DiagSection(AppIcons.systemIcon(), stringResource(R.string.dashboard_66), theme.colorScheme.primary) { DiagSectionLambda(report, 5)(this) }
                    // Section colour follows routing, internet reachability, CPU load and temperature
                    val cpuLoad = report.cpuLoad ?: 0
                    // Only digits and dots are kept, so "48.5C" parses as 48.5f. Null, an empty
                    // result, or a string with two dots falls back to 0f.
                    val temperature = report.temperature?.filter { it.isDigit() || it == '.' }?.toFloatOrNull() ?: 0f
                    // Worked through: no active default route gives critical, and an internet ping
                    // that is present but unreachable gives critical. A missing ping is not held
                    // against the router. With routing fine, CPU 85 is critical, CPU 60 at 50
                    // degrees is a warning, and CPU 40 at 50 degrees is good.
                    val healthColor = if (report.activeDefaultRouteCount != 0) {
                        val internetPing = report.internetPing
                        if (internetPing == null || internetPing.reachable) {
                            if (cpuLoad <= 80 && !(temperature > 70f)) {
                                if (cpuLoad <= 50 && !(temperature > 55f)) AppColors.HealthGood else AppColors.HealthWarning
                            } else AppColors.HealthCritical
                        } else AppColors.HealthCritical
                    } else AppColors.HealthCritical
                    // The computed health colour affects only this section's header.
                    DiagSection(AppIcons.resourceIcon(), stringResource(R.string.dashboard_69), healthColor) { DiagnosticSectionContent3(report)(this) }
                    val extColors = LocalExtColors.current
                    // Both the icon and the colour switch on firmwareNeedsUpgrade, so the two
                    // always agree.
                    DiagSection(
                        if (report.firmwareNeedsUpgrade) AppIcons.warningIcon() else AppIcons.VerifiedUser,
                        stringResource(R.string.dashboard_74),
                        if (report.firmwareNeedsUpgrade) extColors.danger else extColors.success
                    ) { DiagSectionLambda(report, 6)(this) }
                    DiagSection(AppIcons.interfaceIcon(), stringResource(R.string.dashboard_80), theme.colorScheme.primary) { DiagnosticReportSection(report)(this) }
                    // The services list is hidden entirely when no service is enabled.
                    if (report.enabledServices.isNotEmpty()) {
                        DiagSection(AppIcons.placeholderIcon(), stringResource(R.string.dashboard_85), theme.colorScheme.secondary) { ServiceListDetails(report) }
                    }
                    DiagSection(AppIcons.firewall(), stringResource(R.string.dashboard_86), theme.colorScheme.error) { DiagnosticSectionContent(report) }
                    DiagSection(AppIcons.trafficIcon(), stringResource(R.string.dashboard_94), theme.colorScheme.tertiary) { DiagSectionLambda(report, 1)(this) }
                    // The DNS and DHCP sections are the only DiagSectionContent2 calls given state
                    // and actions; the trailing 0 or 1 selects which of the two is drawn.
                    DiagSection(AppIcons.dnsIcon(), stringResource(R.string.diag_label_dns), theme.colorScheme.primary) { DiagSectionContent2(report, state, actions, 0)(this) }
                    DiagSection(AppIcons.dhcpIcon(), stringResource(R.string.dashboard_99), theme.colorScheme.secondary) { DiagSectionContent2(report, state, actions, 1)(this) }
                    DiagSectionBlock(AppIcons.internetIcon(), stringResource(R.string.dashboard_diag_internet_title), theme.colorScheme.primary) { ScreenLambda(0, report, context)(this) }
                    DiagSectionBlock(AppIcons.settingsIcon(), stringResource(R.string.dashboard_105), theme.colorScheme.onSurfaceVariant) { DiagSectionLambda(report, 2)(this) }
                    // True if any one of the four counts is zero. For example, filter 12, input
                    // drop 1, invalid drop 0 and forward drop 3 gives true. The forward drop count
                    // used here is not part of the exported text.
                    val weakFirewall = report.firewallFilterCount == 0 || report.firewallInputDropCount == 0 ||
                        report.firewallInvalidDropCount == 0 || report.firewallForwardDropCount == 0
                    // The with block runs RouterStatusLambda's invoke in this section's content
                    // scope, passing the weak flag, state, actions and report.
                    DiagSectionBlock(AppIcons.firewall(), stringResource(R.string.dashboard_diag_firewall_quality), theme.colorScheme.error) { with(RouterStatusLambda(weakFirewall, state, actions, report, 2)) { invoke() } }
                    // Only risky services that are enabled count as exposed; the section is hidden
                    // when none are.
                    val exposedServices = report.riskyEnabledServices
                    if (exposedServices.isNotEmpty()) {
                        DiagSectionBlock(AppIcons.exposureIcon(), stringResource(R.string.dashboard_diag_services_exposure), LocalExtColors.current.warning) { ServiceExposureDetails(exposedServices, report, state, actions) }
                    }
                    if (report.hasWlanInterfaces) {
                        val wirelessColors = LocalExtColors.current
                        // The wireless section appears only for routers with WLAN interfaces. It
                        // turns to the warning colour as soon as one weak client is counted.
                        DiagSectionBlock(AppIcons.wirelessIcon(), stringResource(R.string.dashboard_diag_wireless_title), if (report.weakWirelessClientsCount > 0) wirelessColors.warning else wirelessColors.success) { DiagSectionLambda(report, 3)(this) }
                    }
                    // The integrity section shows if there is either an IP conflict or at least
                    // one rogue DHCP server.
                    if (report.hasIpConflicts || report.rogueDhcpServers.isNotEmpty()) {
                        DiagSectionBlock(AppIcons.warningIcon(), stringResource(R.string.dashboard_diag_integrity_title), theme.colorScheme.error) { DiagSectionLambda(report, 4)(this) }
                    }
                    // The log section is always shown. When critical logs exist its title carries
                    // their count; otherwise it shows a success message.
                    if (report.criticalLogs.isNotEmpty()) {
                        DiagSectionBlock(AppIcons.listIcon(), stringResource(R.string.dashboard_110, report.criticalLogs.size), theme.colorScheme.error) { DiagnosticSectionContent2(report) }
                    } else {
                        DiagSectionBlock(AppIcons.listIcon(), stringResource(R.string.dashboard_111), LocalExtColors.current.success) { DiagOk(stringResource(R.string.dashboard_111)) }
                    }
                    // The recommendations are remembered again here, separately from the copy used
                    // in the export text; both are keyed on the same report.
                    val recommendations = remember(report) { buildDiagRecommendations(context, report) }
                    DiagSectionBlock(AppIcons.listIcon(), stringResource(R.string.dashboard_diag_recommendations_title), theme.colorScheme.primary) { ComposeSlotFactory(RecommendationBuckets(recommendations.security, recommendations.connectivity, recommendations.maintenance), 0)(this) }
                    Spacer(Modifier.height(4.dp))
                    // Unlike the export text, the score here is recomputed on every recomposition
                    // rather than remembered.
                    val score = computeHealthScore(report)
                    val scoreColors = LocalExtColors.current
                    // The pair is split into a colour and a label. A score of 60, for instance,
                    // gives the warning colour and dashboard_115.
                    val (scoreColor, scoreLabel) = when {
                        score >= 85 -> scoreColors.success to stringResource(R.string.dashboard_113)
                        score >= 70 -> theme.colorScheme.primary to stringResource(R.string.dashboard_114)
                        score >= 50 -> scoreColors.warning to stringResource(R.string.dashboard_115)
                        else -> theme.colorScheme.error to stringResource(R.string.dashboard_116)
                    }
                    // The card fill uses 10% and the border 40% of the score colour's alpha, so
                    // the card shares the hue of the score text.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = scoreColor.copy(alpha = 0.1f)),
                        border = BorderStroke(1.dp, scoreColor.copy(alpha = 0.4f))
                    ) { HealthScoreSummary(score, scoreLabel, scoreColor) }
                }
            }
        }
    }
}

/** One row per enabled IP service, and the count of disabled ones. */
@Composable
private fun ServiceListDetails(report: DiagnosticReport) {
    // Each enabled service name becomes a row whose value is the shared enabled label.
    report.enabledServices.forEach { service ->
        DiagRow(service, stringResource(R.string.settings_enabled))
    }
    // Disabled services are not listed by name; only their count is shown, as text.
    DiagRow(stringResource(R.string.dashboard_diag_disabled_services), report.disabledServiceCount.toString())
}

/** The health score line at the bottom of the report, in the score's colour. */
@Composable
private fun HealthScoreSummary(score: Int, label: String, color: Color) {
    Text(
        text = stringResource(R.string.dashboard_diag_report_score_line, score, label),
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        color = color,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center
    )
}

/** Puts the report text on the clipboard and says so. */
private fun copyDiagnosticReport(context: Context, text: String, notifications: NotificationQueue) {
    // The system service is cast to ClipboardManager, which the clip calls below need.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The export title doubles as the clip label; the clip content is the full report text.
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.dashboard_diag_report_title_export), text))
    // The success toast is queued after the clip is set, through the NotificationQueue passed in
    // from Content.
    notifications.post(context.getString(R.string.copied_to_clipboard), ToastType.SUCCESS)
}

/** Hands the report text to the share sheet. */
private fun shareDiagnosticReport(context: Context, text: String) {
    // A text/plain ACTION_SEND intent lets any app that accepts plain text receive the report.
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.dashboard_diag_report_title_export))
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The chooser has no title. FLAG_ACTIVITY_NEW_TASK allows the launch when the context passed
    // in is not an Activity.
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * The enabled risky services, with the fix that disables them; the fix is off while a fix or a
 * diagnostic run is in progress.
 */
@Composable
private fun ServiceExposureDetails(services: List<String>, report: DiagnosticReport, state: DashboardUiState, actions: (String) -> Unit) {
    // This row counts all enabled services, not only the risky ones listed below it.
    DiagRow(stringResource(R.string.dashboard_107), report.enabledServices.size.toString())
    // The risky names are joined with ", " into the row label, and their count is the row value.
    // Tapping the action sends the "services" key to actions.
    DiagRowWithAction(
        stringResource(R.string.dashboard_109, services.joinToString()),
        services.size.toString(),
        stringResource(R.string.dashboard_diag_action_disable_services),
        !state.isDiagnosticFixRunning && !state.isDiagnosticRunning,
        { actions("services") },
        LocalExtColors.current.warning
    )
}
