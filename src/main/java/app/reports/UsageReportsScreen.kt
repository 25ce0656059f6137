/*
 * Renders the usage_reports route from the view model's state. It keeps the chosen service locally
 * and reads that service's ServiceData from state.data. Every chip tap and refresh tap calls
 * viewModel.refresh for the service involved, and the header swaps the refresh button for a
 * spinner while isLoading is set. The generated and deleted totals are summed here from the audit
 * entries. The live section is delegated to UsageSectionCardContent. ReportInsights picks the top
 * profile and newest event of a CardReport.
 */
@file:JvmName("UsageReportsScreenKt")
@file:JvmMultifileClass

package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The usage_reports route: generated and deleted card counts from the audit logs and the live
 * account counts of the chosen service. The view model loads the hotspot on each router change.
 */
@Composable
internal fun UsageReportsScreen(
    navController: NavController,
    viewModel: UsageReportViewModel,
    padding: PaddingValues,
    canNavigateBack: Boolean,
) {
    // The collected State is kept as well as its value, because the live section below receives
    // the State itself.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    // The chosen service starts at HOTSPOT and survives recomposition only, since remember does
    // not persist it across configuration changes.
    val service = remember { mutableStateOf(ReportService.HOTSPOT) }
    // Until the map holds an entry for the chosen service, a fresh ServiceData() is drawn, so the
    // cards render before the first load completes.
    val data = state.data[service.value] ?: ServiceData()
    // Scaffold padding is applied before scrolling and the 16 dp padding after it, so the inner
    // margin scrolls with the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The back arrow appears only when the caller says there is a screen to return to.
            if (canNavigateBack) {
                IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.arrowBack(), contentDescription = null) }
            }
            Text(stringResource(R.string.report_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // While loading, the spinner replaces the refresh button, so the header cannot start a
            // second refresh.
            if (state.isLoading) {
                CircularProgressIndicator()
            } else {
                // Refresh reloads whichever service is currently chosen.
                IconButton(onClick = { viewModel.refresh(service.value) }) { Icon(AppIcons.refreshIcon(), contentDescription = null) }
            }
        }
        Text(stringResource(R.string.report_service_title), style = MaterialTheme.typography.labelLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(
                selected = service.value == ReportService.HOTSPOT,
                onClick = { service.value = ReportService.HOTSPOT; viewModel.refresh(ReportService.HOTSPOT) },
                label = { Text(stringResource(R.string.diag_label_hotspot)) }
            )
            FilterChip(
                selected = service.value == ReportService.USER_MANAGER,
                onClick = { service.value = ReportService.USER_MANAGER; viewModel.refresh(ReportService.USER_MANAGER) },
                label = { Text(stringResource(R.string.user_manager_title)) }
            )
        }
        // The notice is shown only when the state carries an error.
        state.error?.let { ReportNotice(it, true) }
        SectionCard(stringResource(R.string.report_title), AppIcons.barChart()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Counts are summed as Long so that many entries cannot overflow an Int. For
                // example, entries with counts 3 and 5 give 8; an empty list gives 0.
                ReportStat(Modifier.weight(1f), stringResource(R.string.report_generated), data.generated.entries.sumOf { it.count.toLong() }, MaterialTheme.colorScheme.primary)
                ReportStat(Modifier.weight(1f), stringResource(R.string.report_deleted), data.deleted.entries.sumOf { it.count.toLong() }, MaterialTheme.colorScheme.error)
            }
        }
        // The live section shows the current account counts rather than the audit log totals
        // above.
        SectionCard(stringResource(R.string.report_live_title), AppIcons.refreshIcon()) {
            with(UsageSectionCardContent(data, uiState)) { invoke() }
        }
    }
}

/**
 * The insights block of a report: the profile with the most generated cards and the newest event
 * (events are kept newest first). ScreenLambda case 2 draws a row for each one that exists.
 */
@Composable
internal fun ReportInsights(report: CardReport) {
    // maxByOrNull returns null when there are no profiles, and on a tie it keeps the first profile
    // with the highest count.
    val topProfile = report.profiles.maxByOrNull { it.generated }
    // The first event is the newest; it is null when the report has no events.
    val latestEvent = report.events.firstOrNull()
    app.dashboard.ScreenLambda(2, topProfile, latestEvent)(null)
}
