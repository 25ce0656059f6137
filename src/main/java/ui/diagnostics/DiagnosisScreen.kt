/*
 * Renders the router diagnosis workflow as a single Compose screen driven by the view model's
 * state flow. The screen has mode selection cards, a start button, progress and cancel controls,
 * one result section per report type and the dialogs for rogue DHCP actions. Every user action is
 * forwarded to a view model method, and what is shown is re-derived from the collected state on
 * each emission. Only three view toggles are kept locally. The top-level functions below map the
 * domain enums to string resources, and to the GOOD, ISSUE or NEUTRAL levels that colour the probe
 * pills.
 */
package ui.diagnostics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.BidiFormatter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.router.InterfaceRequirement
import app.router.MacStatus
import app.router.FindingSeverity
import app.router.HealthLevel
import app.router.InterfaceKind
import app.router.SettingsEntry
import app.router.RogueDhcpAccessSession
import app.router.RogueDhcpReport
import app.router.RogueDhcpServerEvidence
import diagnostics.Confidence
import app.probe2.ClientType
import app.probe2.PathStatus
import app.radius.RadiusVerdict
import app.mikrotik.operation.DeviceItem
import app.diagnostics.CheckResult
import app.diagnostics.InterfaceIssue
import app.diagnostics.InterfaceRole
import java.util.Locale
import app.theme.LocalExtColors
import app.ui.common.AppCard
import app.icons.AppIcons
import androidx.compose.material3.OutlinedTextField
import app.theme.AppShapes
import androidx.compose.foundation.shape.CircleShape
import app.probe2.CheckStatus
import com.galnemex.mikrotik.data.model.DeviceIdentity

/**
 * Reads one state snapshot per recomposition and branches on `state.mode` to decide which
 * selection cards appear. It then appends a section for each report that is non-null, in a fixed
 * order: general, deep panel, symptom, internet, slowness, RADIUS, rogue DHCP, MAC and notes.
 * Several reports can therefore appear together if the state holds them.
 */
@Composable
fun DiagnosisScreen(
    vm: DiagnosticsViewModel,
    padding: PaddingValues,
    onBack: () -> Unit,
    initialTarget: String?,
) {
    // `collectAsState` recomposes this screen on every emission, so all the visibility checks
    // below are re-evaluated against the newest state.
    val state by vm.state.collectAsState()
    val context = LocalContext.current
    // Keyed on both the target and the router name, so the effect runs again when the router name
    // becomes known or changes. The view model receives both values and decides what, if anything,
    // to apply.
    LaunchedEffect(initialTarget, state.routerName) { vm.applyInitialTarget(initialTarget, state.routerName) }
    // The first configured locale formats result timestamps and wraps probe details for
    // bidirectional text.
    val locale = LocalConfiguration.current.locales[0]
    // Inputs stay locked while a run, a change or a router access session is active.
    val actions = !state.isRunning() && !state.isApplying() && state.rogueDhcpAccess == null
    // These three view toggles use `remember`, so they reset whenever this composable leaves the
    // composition; the view model never sees them.
    var showPassiveConfirmation by remember { mutableStateOf(false) }
    var showRogueEvidence by remember { mutableStateOf(false) }
    var showLabEvidence by remember { mutableStateOf(false) }
    // The effect keys on the session token rather than the session object, so it runs again when a
    // session starts, ends or is replaced, and when the accessibility flag flips.
    val accessibilityRequester = state.rogueDhcpAccess?.token
    LaunchedEffect(accessibilityRequester, state.accessibilityEnabled) {
        vm.refreshAccessibility(context, state.rogueDhcpAccess)
    }
    // The scaffold padding is applied before the scroll and the 16dp padding after it, so the
    // inner margin scrolls with the content while the outer inset stays fixed.
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Zero horizontal content padding keeps the back arrow flush with the column edge. The
            // icon has no content description.
            TextButton(onBack, contentPadding = PaddingValues(horizontal = 0.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                stringResource(R.string.w3_diagnose),
                Modifier.weight(1f),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
        }
        RouterContextCard(state.routerName)
        // In MAC_LOGIN every symptom card inside this block is hidden, and only the MAC card and
        // its input further down remain.
        if (state.mode != DiagnosisMode.MAC_LOGIN) {
            // The deep card appears outside DEEP, or inside DEEP until a connection exists. After
            // that it disappears and the deep panel further down takes over.
            if (state.mode != DiagnosisMode.DEEP || state.connection == null) {
                // Unlike the other cards, this card's title and body are literal escaped strings
                // rather than string resources.
                SymptomCard(
                    state.mode == DiagnosisMode.DEEP,
                    "\u062a\u0634\u062e\u064a\u0635 \u0623\u0639\u0645\u0642 \u0644\u0644\u0631\u0627\u0648\u062a\u0631",
                    "\u0623\u062f\u0644\u0629 \u0645\u062a\u0631\u0627\u0628\u0637\u0629\u060c \u0623\u062b\u0631 \u0648\u0627\u0636\u062d\u060c \u0648\u062e\u0637\u0648\u0629 \u0622\u0645\u0646\u0629 \u062a\u0627\u0644\u064a\u0629",
                    AppIcons.diagnosisIcon(),
                    actions,
                ) { vm.selectMode(DiagnosisMode.DEEP) }
            }
            // The general card, the symptom prompt and the three symptom cards show only outside
            // DEEP and, because of the enclosing check, outside MAC_LOGIN.
            if (state.mode != DiagnosisMode.DEEP) {
                SymptomCard(
                    state.mode == DiagnosisMode.GENERAL,
                    stringResource(R.string.w3_general_diagnosis),
                    stringResource(R.string.w3_general_diagnosis_hint),
                    AppIcons.diagnosisIcon(),
                    actions,
                ) { vm.selectMode(DiagnosisMode.GENERAL) }
                Text(stringResource(R.string.w3_symptom_prompt), style = MaterialTheme.typography.titleMedium)
                SymptomCard(
                    state.mode == DiagnosisMode.INTERNET,
                    stringResource(R.string.w3_symptom_internet),
                    stringResource(R.string.w3_symptom_internet_hint),
                    AppIcons.internetIcon(),
                    actions,
                ) { vm.selectMode(DiagnosisMode.INTERNET) }
                SymptomCard(
                    state.mode == DiagnosisMode.SLOW,
                    stringResource(R.string.w3_symptom_slow),
                    stringResource(R.string.w3_symptom_slow_hint),
                    AppIcons.bandwidthIcon(),
                    actions,
                ) { vm.selectMode(DiagnosisMode.SLOW) }
                SymptomCard(
                    state.mode == DiagnosisMode.RADIUS_LOGIN,
                    stringResource(R.string.w3_symptom_radius),
                    stringResource(R.string.w3_symptom_radius_hint),
                    AppIcons.radiusIcon(),
                    actions,
                ) { vm.selectMode(DiagnosisMode.RADIUS_LOGIN) }
            }
        }
        // Outside DEEP the MAC check card is offered. Inside DEEP the only way out is a text
        // button that switches back to GENERAL.
        if (state.mode != DiagnosisMode.DEEP) {
            SymptomCard(
                state.mode == DiagnosisMode.MAC_LOGIN,
                stringResource(R.string.mac_check_title),
                stringResource(R.string.mac_check_hint),
                AppIcons.macAddressIcon(),
                actions,
            ) { vm.selectMode(DiagnosisMode.MAC_LOGIN) }
        } else {
            TextButton(onClick = { vm.selectMode(DiagnosisMode.GENERAL) }, enabled = actions) {
                Text(stringResource(R.string.w3_general_diagnosis))
            }
        }
        // MAC_LOGIN adds its own return button, because the general card is hidden in this mode.
        if (state.mode == DiagnosisMode.MAC_LOGIN) {
            TextButton(onClick = { vm.selectMode(DiagnosisMode.GENERAL) }, enabled = actions) {
                Text(stringResource(R.string.w3_general_diagnosis))
            }
            // The field flags an error whenever `normalizeMac` rejects the text, and the same
            // check gates the start button. Text direction is forced left-to-right so a MAC
            // address keeps its order in right-to-left layouts.
            OutlinedTextField(
                value = state.macInput,
                onValueChange = vm::onMacChanged,
                label = { Text("MAC") },
                singleLine = true,
                isError = DeviceIdentity.normalizeMac(state.macInput) == null,
                enabled = actions,
                textStyle = androidx.compose.material3.LocalTextStyle.current.copy(textDirection = androidx.compose.ui.text.style.TextDirection.Ltr),
            )
        }
        // The rogue DHCP card shows in every mode except MAC_LOGIN and DEEP.
        if (state.mode != DiagnosisMode.MAC_LOGIN && state.mode != DiagnosisMode.DEEP) {
            SymptomCard(
                state.mode == DiagnosisMode.ROGUE_DHCP,
                stringResource(R.string.w3_symptom_rogue_dhcp),
                stringResource(R.string.w3_symptom_rogue_dhcp_hint),
                AppIcons.rogueDhcp(),
                actions,
            ) { vm.selectMode(DiagnosisMode.ROGUE_DHCP) }
        }
        // `modeSummary` is a string resource id held in state, so the summary follows the selected
        // mode without any mapping here.
        if (state.mode != DiagnosisMode.DEEP) {
            AppCard(highlighted = true) {
                Text(stringResource(state.modeSummary), style = MaterialTheme.typography.bodySmall)
            }
        }
        // Starting requires idle inputs and a non-blank router name. In MAC_LOGIN it also requires
        // input that `normalizeMac` accepts, so that mode with unparseable text keeps the button
        // disabled.
        val canStart =
            actions &&
                !state.routerName.isBlank() &&
                (state.mode != DiagnosisMode.MAC_LOGIN || DeviceIdentity.normalizeMac(state.macInput) != null)
        // The mode is passed explicitly from the current snapshot, so the run uses the mode
        // visible when the button was tapped.
        Button(
            onClick = { vm.startDiagnosis(state.mode) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
            enabled = canStart,
        ) {
            Text(stringResource(R.string.w3_diagnose))
        }
        // The status text is picked in priority order: passive capture wins over applying, and
        // applying wins over a plain run. A passive capture that is running while a change applies
        // therefore shows the capture message.
        if (state.isRunning() || state.isApplying()) {
            Text(
                stringResource(
                    when {
                        state.passiveCaptureRunning -> R.string.w3_rogue_passive_running
                        state.isApplying() -> R.string.w3_rogue_applying
                        else -> R.string.w3_running
                    },
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The indeterminate bar is not drawn in DEEP, although the status text above still is.
            if (state.mode != DiagnosisMode.DEEP) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            // Cancel is offered only for a run. While a change is being applied, no cancel button
            // is shown.
            if (!state.isApplying()) {
                OutlinedButton(vm::cancel, Modifier.fillMaxWidth()) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        }
        // Both reports are copied into locals so the null checks below smart-cast them; a state
        // property read twice would not.
        val generalDiagnosis = state.generalDiagnosis
        val generalReport = state.generalReport
        if (generalReport != null) {
            AppCard { DiagnosisCardContent(generalReport, locale) }
        }
        if (generalDiagnosis != null) {
            GeneralDiagnosisResult(generalDiagnosis)
        }
        // The deep panel receives the whole state and the view model and handles its own content
        // and actions.
        if (state.mode == DiagnosisMode.DEEP) {
            DeepDiagnosisPanel(state, vm)
        }
        // Each symptom finding gets its own card, which is highlighted when the finding's kind is
        // ACTIVE. The report supplies its own router name and finish time for the header.
        val symptomReport = state.symptomReport
        if (symptomReport != null) {
            ResultHeader(symptomReport.routerName, symptomReport.finishedAt, locale)
            AppCard {
                Text(stringResource(state.modeSummary))
            }
            for (finding in symptomReport.findings) {
                AppCard(highlighted = finding.kind == MacStatus.ACTIVE) {
                    Text(finding.evidence)
                }
            }
        }
        // The toggle only flips local view state. Outside DEEP it reveals the workflow card even
        // when nothing is running.
        if (state.mode != DiagnosisMode.DEEP) {
            TextButton(onClick = { showLabEvidence = !showLabEvidence }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.w3_lab_step_evidence))
            }
        }
        // The workflow card appears while a run or change is in progress without the toggle, so
        // the steps stay visible during work.
        if (state.mode != DiagnosisMode.DEEP && (showLabEvidence || state.isRunning() || state.isApplying())) {
            LabWorkflowCard(state)
        }
        if (state.stopped) {
            Text(stringResource(R.string.w3_stopped))
        }
        // The changed-router message is shown alone, or followed by the failure detail formatted
        // into a string resource when state carries one.
        if (state.routerChanged) {
            Text(stringResource(R.string.w3_changed), color = MaterialTheme.colorScheme.error)
            val detail = state.failureDetail
            if (detail != null) {
                Text(
                    stringResource(R.string.w3_failure_detail, detail),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The internet section uses the screen's router name in its header, while the slowness and
        // RADIUS sections use the name stored in their report.
        val internetReport = state.internetReport
        if (internetReport != null) {
            val result = internetReport
            val outcome = result.outcome
            ResultHeader(state.routerName, result.checkedAtEpochMs, locale)
            ResultCard(
                stringResource(R.string.w3_result),
                stringResource(outcomeLabelRes(outcome)),
                stringResource(confidenceLabelRes(result.finding.confidence)),
                result.evidence.size,
                stringResource(outcomeActionLabelRes(outcome)),
            )
            // The HTTP probe is left out of the rows. Each remaining row's level comes from
            // `probeVerdict`. GOOD and ISSUE use the shared good and issue labels, and NEUTRAL
            // falls back to the probe's raw status label.
            val rows =
                result.probeStatuses
                    .filter { (probe, _) -> probe != ClientType.HTTP }
                    .map { (probe, status) ->
                        val level = probeVerdict(outcome, probe, status)
                        ProbeSummaryRow(
                            stringResource(probeLabelRes(probe)),
                            stringResource(
                                when (level) {
                                    ProbeLevel.GOOD -> R.string.w3_status_good
                                    ProbeLevel.ISSUE -> R.string.w3_status_issue
                                    ProbeLevel.NEUTRAL -> probeStatusRes(status)
                                },
                            ),
                            level,
                        )
                    }
            ProbeSummaryCard(rows)
        }
        val slownessReport = state.slownessReport
        if (slownessReport != null) {
            val result = slownessReport.report
            val outcome = result.outcome
            ResultHeader(slownessReport.routerName, result.checkedAtEpochMs, locale)
            ResultCard(
                stringResource(R.string.w3_result),
                stringResource(interfaceOutcomeLabelRes(outcome)),
                stringResource(confidenceLabelRes(result.finding.confidence)),
                result.evidence.size,
                stringResource(interfaceActionLabelRes(outcome)),
            )
            // The window duration becomes whole seconds by integer division, so 4500 ms reads as
            // 4. Both rates go through `formatRate`.
            val rateWindow = result.interfaceWindow
            if (rateWindow != null) {
                Text(
                    stringResource(
                        R.string.w3_rate_window,
                        formatRate(rateWindow.rxBitsPerSecond),
                        formatRate(rateWindow.txBitsPerSecond),
                        rateWindow.durationMs / 1000,
                    ),
                )
            }
            // Unlike the internet section, every probe is listed here, including ones that end up
            // NEUTRAL.
            val rows =
                result.probeStatuses.map { (probe, status) ->
                    val level = interfaceVerdict(outcome, probe, status)
                    ProbeSummaryRow(
                        stringResource(interfaceProbeLabelRes(probe)),
                        stringResource(
                            when (level) {
                                ProbeLevel.GOOD -> R.string.w3_status_good
                                ProbeLevel.ISSUE -> R.string.w3_status_issue
                                ProbeLevel.NEUTRAL -> interfaceStatusRes(status)
                            },
                        ),
                        level,
                    )
                }
            ProbeSummaryCard(rows)
        }
        val radiusReport = state.radiusReport
        if (radiusReport != null) {
            // RADIUS results come from a single observation, and the counter delta may be absent.
            val result = radiusReport.observation
            val delta = result.counterDelta
            val outcome = result.outcome
            ResultHeader(radiusReport.routerName, result.observedAt, locale)
            ResultCard(
                stringResource(R.string.w3_result),
                stringResource(radiusStatusLabelRes(outcome)),
                stringResource(confidenceLabelRes(result.confidence)),
                if (delta == null) 1 else 0,
                stringResource(radiusActionLabelRes(outcome)),
            )
            // Two fixed rows are shown. Configuration is GOOD when at least one server is counted,
            // and the hotspot link is GOOD when at least one link is counted; zero gives ISSUE.
            ProbeSummaryCard(
                listOf(
                    ProbeSummaryRow(
                        stringResource(R.string.w3_radius_configuration),
                        stringResource(if (result.serverCount > 0) R.string.w3_status_good else R.string.w3_status_issue),
                        if (result.serverCount > 0) ProbeLevel.GOOD else ProbeLevel.ISSUE,
                    ),
                    ProbeSummaryRow(
                        stringResource(R.string.w3_radius_hotspot_link),
                        stringResource(
                            if (result.hotspotLinkCount > 0) R.string.w3_status_good else R.string.w3_status_issue,
                        ),
                        if (result.hotspotLinkCount > 0) ProbeLevel.GOOD else ProbeLevel.ISSUE,
                    ),
                ),
            )
            // The delta card appears only when counters were compared. It lists requests, accepts,
            // rejects and timeouts in that order.
            if (delta != null) {
                ProbeCard(
                    stringResource(R.string.w3_radius_window),
                    stringResource(R.string.w3_radius_delta, delta.requests, delta.accepts, delta.rejects, delta.timeouts),
                )
            }
            Text(stringResource(R.string.w3_radius_no_change))
        }
        val rogueReport = state.rogueReport
        if (rogueReport != null) {
            // The server list drives both the per-server cards and whether the solutions card and
            // the monitoring button can appear.
            val servers = rogueReport.detectedServers
            val outcome = rogueReport.outcome
            ResultHeader(rogueReport.routerName, rogueReport.checkedAtEpochMs, locale)
            RogueDhcpSimpleResultCard(rogueReport)
            // The interface picker shows when there is more than one candidate or when no
            // interface has been chosen yet. Each candidate button re-targets the check through
            // the view model and is disabled during a run.
            if (rogueReport.candidateInterfaces.size > 1 || rogueReport.interfaceName == null) {
                AppCard(highlighted = true) {
                    rogueReport.candidateInterfaces.forEach { name ->
                        TextButton(onClick = { vm.selectRogueInterface(name) }, enabled = !state.isRunning()) {
                            Text(name)
                        }
                    }
                }
            }
            // This button only toggles the detailed evidence below; the simple result card above
            // is always shown.
            TextButton(onClick = { showRogueEvidence = !showRogueEvidence }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.w3_result))
            }
            if (showRogueEvidence) {
                ResultCard(
                    stringResource(R.string.w3_result),
                    stringResource(rogueResultLabelRes(outcome)),
                    stringResource(confidenceLabelRes(rogueReport.confidence)),
                    rogueReport.observedOfferPackets,
                    stringResource(rogueActionLabelRes(outcome)),
                )
                ProbeSummaryCard(
                    rogueReport.probes.map { probe ->
                        var status = stringResource(rogueProbeStatusRes(probe.status))
                        val detail =
                            probe.detail
                                ?.takeUnless { it.isBlank() }
                                ?.let { BidiFormatter.getInstance(locale).unicodeWrap(it) }
                        val label = stringResource(rogueProbeLabelRes(probe.kind))
                        if (detail != null) {
                            status = "$status \u2022 $detail"
                        }
                        ProbeSummaryRow(label, status, rogueProbeVerdict(probe.status))
                    },
                )
            }
            // Passive capture is offered only when the report did not already use it. The card is
            // marked busy while a capture runs or a router access session is open.
            if (!rogueReport.passiveCaptureUsed) {
                PassiveDhcpCaptureCard(
                    rogueReport,
                    state.passiveCaptureRunning || state.rogueDhcpAccess != null,
                ) { showPassiveConfirmation = true }
            }
            servers.forEach { RogueServerCard(it) }
            // The solutions card reads the first detected server, so it is composed only when at
            // least one server exists.
            if (servers.isNotEmpty()) {
                RogueDhcpSolutionsCard(
                    rogueReport,
                    state.accessState,
                    state.rogueDhcpAccess,
                    state.accessRouterName,
                    state.isApplying(),
                    vm::requestChangeAccess,
                    { url -> vm.openRouterPage(context, url) },
                    vm::showManualSteps,
                    vm::remediateDhcpPort,
                    vm::quarantine,
                )
            }
            val changeStatus = state.rogueChangeStatus
            if (changeStatus != null) {
                RogueChangeStatusCard(changeStatus)
            }
            // `&&` binds tighter than `||`, so the MONITORING_INCOMPLETE clause needs expected
            // valid servers, while the actionable outcomes need nothing extra. For example,
            // MONITORING_REQUIRED with no servers and no change in progress shows the button.
            // ROGUE_CONFIRMED can only reach here with an empty server list.
            if (servers.isEmpty() &&
                (isRogueActionable(outcome) ||
                    outcome == InterfaceRequirement.MONITORING_INCOMPLETE && rogueReport.expectedValidServers.isNotEmpty()) &&
                state.rogueChange == null
            ) {
                Button(
                    vm::enableRogueMonitoring,
                    Modifier.fillMaxWidth().heightIn(min = 52.dp),
                    enabled = actions,
                ) {
                    // The label follows the outcome, so MONITORING_REQUIRED and
                    // MONITORING_DISABLED share the enable-monitoring text.
                    Text(stringResource(rogueActionLabelRes(rogueReport.outcome)))
                }
            }
            // While a change record exists, its stage name is shown as plain text together with an
            // undo button that passes back that same record.
            val rogueChange = state.rogueChange
            if (rogueChange != null) {
                AppCard(highlighted = true) {
                    Text(rogueChange.stage.name)
                    TextButton(onClick = { vm.undoRogueChange(rogueChange) }, enabled = actions) {
                        Text(stringResource(R.string.w3_lab_step_undo))
                    }
                }
            }
        }
        val macReport = state.macReport
        if (macReport != null) {
            ResultHeader(macReport.routerName, macReport.finishedAt, locale)
            MacLoginReportPanel(macReport)
        }
        // Each note becomes its own plain card, after all the report sections.
        for (note in state.notes) {
            Card(Modifier.fillMaxWidth()) {
                Text(note, Modifier.padding(16.dp))
            }
        }
        // Trailing space of 88dp lets the last card scroll clear of the bottom edge.
        Spacer(Modifier.height(88.dp))
    }
    // The dialogs sit outside the scrolling column, so they do not scroll with the content. The
    // rogue action dialog shows whenever state holds a pending action, and confirm and dismiss
    // both go to the view model.
    val pendingAction = state.pendingRogueAction
    if (pendingAction != null) {
        RogueActionDialog(pendingAction, vm::confirmRogueAction, vm::dismissRogueAction)
    }
    // Confirming hides the dialog before the capture starts, so a recomposition triggered by the
    // new state does not show the dialog again.
    if (showPassiveConfirmation) {
        PassiveDhcpCaptureDialog(
            {
                showPassiveConfirmation = false
                vm.startPassiveCapture()
            },
            { showPassiveConfirmation = false },
        )
    }
}

/**
 * Builds six workflow steps, each a string resource paired with a done flag, and passes them to
 * the shared card content. Only the rogue DHCP mode tracks the action, undo and verify steps
 * separately.
 */
@Composable
internal fun LabWorkflowCard(state: DiagnosisState) {
    // Any report among internet, slowness, RADIUS and rogue DHCP, or any note, counts as progress.
    // The general, symptom and MAC reports do not set it.
    val configurationDraft = state.internetReport != null ||
        state.slownessReport != null ||
        state.radiusReport != null ||
        state.rogueReport != null ||
        state.notes.isNotEmpty()
    // The rogue DHCP branches apply whenever that mode is selected, whether or not a rogue report
    // exists yet.
    val passiveRogueDhcp = state.mode == DiagnosisMode.ROGUE_DHCP
    // Rogue DHCP steps complete on their own evidence; other symptoms finish together.
    val steps =
        listOf(
            R.string.w3_lab_step_symptom to true,
            R.string.w3_lab_step_evidence to configurationDraft,
            R.string.w3_lab_step_cause to configurationDraft,
            R.string.w3_lab_step_action to
                if (passiveRogueDhcp) {
                    // In rogue DHCP mode the action step counts as done once an action is pending,
                    // a change exists or a change status has been recorded.
                    state.pendingRogueAction != null || state.rogueChange != null || state.rogueChangeStatus != null
                } else {
                    configurationDraft
                },
            R.string.w3_lab_step_undo to if (passiveRogueDhcp) state.rogueChange != null else configurationDraft,
            R.string.w3_lab_step_verify to
                if (passiveRogueDhcp) {
                    // Verification needs both a change and a report, so a change without a rogue
                    // report leaves this step open.
                    state.rogueChange != null && state.rogueReport != null
                } else {
                    configurationDraft
                },
        )
    AppCard(highlighted = true) {
        LabWorkflowCardContent(steps)
    }
}

/**
 * Wraps the capture content in a highlighted card. `busy` and `onStart` are passed through
 * unchanged.
 */
@Composable
fun PassiveDhcpCaptureCard(
    report: RogueDhcpReport,
    busy: Boolean,
    onStart: () -> Unit,
) {
    AppCard(highlighted = true) {
        PassiveDhcpCaptureCardContent(report, busy, onStart)
    }
}

/**
 * Asks for confirmation before a passive capture, reusing the rogue DHCP symptom title and hint as
 * its text. The platform OK and Cancel labels are used for the buttons.
 */
@Composable
fun PassiveDhcpCaptureDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(R.string.w3_symptom_rogue_dhcp)) },
        text = { Text(stringResource(R.string.w3_symptom_rogue_dhcp_hint)) },
    )
}

/**
 * Shows a title over a detail line in a full-width card. It is used for the RADIUS counter window.
 */
@Composable
fun ProbeCard(title: String, detail: String) {
    Card(Modifier.fillMaxWidth()) {
        Text(title)
        Text(detail)
    }
}

/**
 * Maps the row's level to an icon and a colour pair: success colours for GOOD, warning colours for
 * ISSUE, and neutral theme colours for NEUTRAL. The title and detail share the content colour
 * inside a pill-shaped surface.
 */
@Composable
fun ProbeIndicatorPill(
    row: ProbeSummaryRow,
    modifier: Modifier = Modifier,
) {
    val colors = LocalExtColors.current
    val (icon, contentColor, containerColor) =
        when (row.indicator) {
            ProbeLevel.GOOD -> Triple(AppIcons.successIcon(), colors.success, colors.successContainer)
            ProbeLevel.ISSUE -> Triple(AppIcons.warningIcon(), colors.warning, colors.warningContainer)
            ProbeLevel.NEUTRAL ->
                Triple(
                    AppIcons.diagnosisIcon(),
                    MaterialTheme.colorScheme.onSurfaceVariant,
                    MaterialTheme.colorScheme.surfaceContainerHighest,
                )
        }
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = containerColor,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = contentColor)
            Text(row.title, color = contentColor)
            Text(row.detail, color = contentColor)
        }
    }
}

/**
 * An empty list returns before any card is drawn, so a report with no rows leaves no empty card
 * behind.
 */
@Composable
fun ProbeSummaryCard(rows: List<ProbeSummaryRow>) {
    if (rows.isEmpty()) return
    Card(Modifier.fillMaxWidth()) {
        rows.forEach { ProbeIndicatorPill(it) }
    }
}

/**
 * Stacks five plain lines in a card. `count` is printed as a bare integer; callers pass the
 * evidence count, the offer packet count, or 1 or 0 for RADIUS.
 */
@Composable
fun ResultCard(title: String, value: String, status: String, count: Int, action: String) {
    Card(Modifier.fillMaxWidth()) {
        Text(text = title)
        Text(text = value)
        Text(text = status)
        Text(text = count.toString())
        Text(text = action)
    }
}

/**
 * Formats `time` as epoch milliseconds with a medium date and a short time in the given locale,
 * and inserts it into the observed-at string under the title.
 */
@Composable
fun ResultHeader(
    title: String,
    time: Long,
    locale: Locale,
) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    Text(
        stringResource(
            R.string.w3_observed,
            java.text.DateFormat
                .getDateTimeInstance(
                    java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.SHORT,
                    locale,
                ).format(java.util.Date(time)),
        ),
    )
}

/**
 * Confirms a pending rogue DHCP action, showing the setting's kind name as the title and its
 * interface name as the body.
 */
@Composable
fun RogueActionDialog(
    action: SettingsEntry,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(action.kind.name) },
        text = { Text(action.interfaceName) },
    )
}

/**
 * CONFIRMED maps to GOOD, FAILED to ISSUE, and every other status to NEUTRAL. Both the status and
 * the derived level are shown as raw enum names.
 */
@Composable
fun RogueChangeStatusCard(status: DeviceItem) {
    val level =
        when (status) {
            DeviceItem.CONFIRMED -> ProbeLevel.GOOD
            DeviceItem.FAILED -> ProbeLevel.ISSUE
            else -> ProbeLevel.NEUTRAL
        }
    AppCard(highlighted = true) {
        Text(text = status.name)
        Text(text = level.name)
    }
}

/**
 * Reduces the rogue outcome to a plain answer. ROGUE_CONFIRMED and ROGUE_QUARANTINED count as a
 * local rogue, NO_ROGUE_OBSERVED as clear, PASSIVE_CAPTURE_EMPTY as not seen, and everything else
 * as needing more evidence.
 */
@Composable
fun RogueDhcpSimpleResultCard(report: RogueDhcpReport) {
    val status = report.outcome
    val probablyLocalRogue = status == InterfaceRequirement.ROGUE_CONFIRMED || status == InterfaceRequirement.ROGUE_QUARANTINED
    val noRogue = status == InterfaceRequirement.NO_ROGUE_OBSERVED
    val title =
        when {
            probablyLocalRogue -> R.string.w3_rogue_simple_yes
            noRogue -> R.string.w3_rogue_simple_no
            status == InterfaceRequirement.PASSIVE_CAPTURE_EMPTY -> R.string.w3_rogue_simple_not_seen
            else -> R.string.w3_rogue_simple_more_evidence
        }
    val body =
        when {
            // The quarantined check must come before `probablyLocalRogue`, because that flag is
            // also true for ROGUE_QUARANTINED and would otherwise select the confirmed body.
            status == InterfaceRequirement.ROGUE_QUARANTINED -> R.string.w3_rogue_simple_quarantined
            probablyLocalRogue -> R.string.w3_rogue_simple_confirmed_body
            noRogue -> R.string.w3_rogue_simple_clear_body
            status == InterfaceRequirement.PASSIVE_CAPTURE_EMPTY -> R.string.w3_rogue_simple_empty_body
            else -> R.string.w3_rogue_simple_incomplete_body
        }
    // Only the clear and rogue cases get success or warning colours. All other outcomes use the
    // info accent on the primary container, including PASSIVE_CAPTURE_EMPTY.
    val accent =
        when {
            noRogue -> LocalExtColors.current.success
            probablyLocalRogue -> LocalExtColors.current.warning
            else -> LocalExtColors.current.info
        }
    val container =
        when {
            noRogue -> LocalExtColors.current.successContainer
            probablyLocalRogue -> LocalExtColors.current.warningContainer
            else -> MaterialTheme.colorScheme.primaryContainer
        }
    AppCard(highlighted = false) {
        Surface(shape = CircleShape, color = container, contentColor = accent) {
            Text(stringResource(title), fontWeight = FontWeight.Bold)
        }
        Text(stringResource(body))
    }
}

/**
 * Requires a non-empty `detectedServers`, because `first()` throws `NoSuchElementException` on an
 * empty list. Its controls depend on whether a router access session exists. Without one, the
 * quarantine-labelled button requests access. With one, it offers quarantine and DHCP port
 * remediation.
 */
@Composable
fun RogueDhcpSolutionsCard(
    report: RogueDhcpReport,
    access: AccessState,
    session: RogueDhcpAccessSession?,
    routerName: String,
    applying: Boolean,
    onRequestChangeAccess: (String) -> Unit,
    onOpen: (String) -> Unit,
    onShowManualSteps: () -> Unit,
    onRemediateDhcpPort: () -> Unit,
    onQuarantine: () -> Unit,
) {
    val firstServer = report.detectedServers.first()
    // The server is identified by its IP address when known, otherwise by its MAC address.
    val observedServer = firstServer.ipAddress ?: firstServer.macAddress
    val multipleServers = report.detectedServers.size > 1
    // Physical ports are de-duplicated, with unknown ones skipped, so ports ether2, ether2 and
    // null give "ether2". If no server has a known port, the line is empty.
    val interfaces = report.detectedServers.mapNotNull { it.physicalPort }.distinct().joinToString(", ")
    // Access requests stay disabled while access is being prepared or cleaned up.
    val cleaningUp = access == AccessState.PREPARING || access == AccessState.CLEANING
    AppCard(highlighted = false) {
        Text(text = observedServer, style = MaterialTheme.typography.titleMedium)
        Text(text = interfaces)
        Text(text = routerName)
        if (session == null) {
            Button(onClick = { onRequestChangeAccess(routerName) }, enabled = !applying && !cleaningUp) {
                Text(stringResource(R.string.w3_rogue_action_quarantine))
            }
        } else {
            // Quarantine is disabled when more than one server was detected, while remediation
            // stays enabled unless a change is applying.
            Button(onClick = onQuarantine, enabled = !applying && !multipleServers) {
                Text(stringResource(R.string.w3_rogue_action_quarantine))
            }
            OutlinedButton(onClick = onRemediateDhcpPort, enabled = !applying) {
                Text(firstServer.macAddress)
            }
        }
        // These two buttons show whether or not a session exists. The second one hands the router
        // name to `onOpen`.
        TextButton(onClick = onShowManualSteps) { Text(stringResource(R.string.w3_rogue_action_identify_valid)) }
        TextButton(onClick = { onOpen(routerName) }) { Text(routerName) }
    }
}

/**
 * Shows one detected server by IP address, or by MAC address when there is no IP, followed by its
 * physical port when known.
 */
@Composable
fun RogueServerCard(server: RogueDhcpServerEvidence) {
    AppCard(highlighted = false) {
        Text(text = server.ipAddress ?: server.macAddress)
        server.physicalPort?.let { Text(text = it) }
    }
}

@Composable
fun RouterContextCard(routerName: String) {
    AppCard(contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp), highlighted = true) {
        Text(text = routerName, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * Draws a step number in a circular badge beside a resource string that takes the remaining width.
 */
@Composable
fun SolutionRow(
    number: Int,
    valueRes: Int,
) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Surface(shape = CircleShape, color = MaterialTheme.colorScheme.secondaryContainer) {
            Text(number.toString())
        }
        Text(stringResource(valueRes), Modifier.weight(1f))
    }
}

/**
 * A selected card gets a 2dp primary border and a primary fill at 10% alpha, and the icon tint
 * follows the border colour. `enabled` only blocks clicks and does not change the look.
 */
@Composable
fun SymptomCard(
    selected: Boolean,
    title: String,
    body: String,
    icon: ImageVector,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val borderColor =
        if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = onClick),
        shape = AppShapes.large,
        color =
            if (selected) {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
            } else {
                MaterialTheme.colorScheme.surface
            },
        border =
            BorderStroke(
                width = if (selected) 2.dp else 1.dp,
                color = borderColor,
            ),
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = borderColor)
            Column(Modifier.weight(1f)) {
                Text(text = title)
                Text(text = body, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * True only for the outcomes that turning on monitoring, or acting on a confirmed rogue, can
 * address: MONITORING_REQUIRED, MONITORING_DISABLED and ROGUE_CONFIRMED.
 */
fun isRogueActionable(state: InterfaceRequirement): Boolean =
    state == InterfaceRequirement.MONITORING_REQUIRED ||
        state == InterfaceRequirement.MONITORING_DISABLED ||
        state == InterfaceRequirement.ROGUE_CONFIRMED

/**
 * Uses decimal thresholds and `Locale.US` so the decimal point stays a dot in every UI locale. For
 * example, 1_500_000 gives "1.5 Mbps", 2_400 gives "2 Kbps" and 999 gives "999 bps". Zero and
 * negative values fall through to plain bps.
 */
fun formatRate(value: Long): String =
    when {
        value >= 1_000_000_000L -> String.format(Locale.US, "%.1f Gbps", value / 1_000_000_000.0)
        value >= 1_000_000L -> String.format(Locale.US, "%.1f Mbps", value / 1_000_000.0)
        value >= 1_000L -> String.format(Locale.US, "%.0f Kbps", value / 1_000.0)
        else -> "$value bps"
    }

/**
 * Judges one internet probe against the overall outcome. Only a SUCCESS status can earn GOOD or
 * ISSUE; other statuses are NEUTRAL. The probe the outcome blames is ISSUE even when it succeeded,
 * probes earlier in the path are GOOD, and later ones are NEUTRAL. For DNS_FAILURE, a successful
 * ROUTING probe is GOOD, DNS is ISSUE and HTTP is NEUTRAL.
 */
fun probeVerdict(
    outcome: PathStatus,
    probe: ClientType,
    status: CheckStatus,
): ProbeLevel {
    if (status != CheckStatus.SUCCESS) return ProbeLevel.NEUTRAL
    if (outcome == PathStatus.NO_ROUTER_SIDE_BLOCKER) return ProbeLevel.GOOD
    if (outcome == PathStatus.INCONCLUSIVE) return ProbeLevel.NEUTRAL
    // DEFAULT_ROUTE_MISSING and GATEWAY_UNREACHABLE both blame ROUTING. The null branch is
    // required for an exhaustive `when`, although the early returns above already handle those two
    // outcomes.
    val failedProbe =
        when (outcome) {
            PathStatus.CLIENT_PATH_BLOCKED -> ClientType.CLIENT_ROUTER
            PathStatus.WAN_DOWN -> ClientType.WAN_LINK
            PathStatus.WAN_ADDRESS_MISSING -> ClientType.WAN_ADDRESS
            PathStatus.DEFAULT_ROUTE_MISSING, PathStatus.GATEWAY_UNREACHABLE -> ClientType.ROUTING
            PathStatus.UPSTREAM_PATH_BLOCKED -> ClientType.IP_TARGETS
            PathStatus.DNS_FAILURE -> ClientType.DNS
            PathStatus.APPLICATION_PATH_BLOCKED -> ClientType.HTTP
            PathStatus.NO_ROUTER_SIDE_BLOCKER, PathStatus.INCONCLUSIVE -> null
        } ?: return ProbeLevel.NEUTRAL
    if (probe == failedProbe) return ProbeLevel.ISSUE
    // Probes that run before the failing one along the path count as passed.
    val order =
        listOf(
            ClientType.CLIENT_ROUTER,
            ClientType.WAN_LINK,
            ClientType.WAN_ADDRESS,
            ClientType.ROUTING,
            ClientType.IP_TARGETS,
            ClientType.DNS,
            ClientType.HTTP,
        )
    // `indexOf` returns -1 for a probe missing from the list, which would compare as earlier than
    // any blamed probe. All seven `ClientType` values in `probeLabelRes` are listed here.
    return if (order.indexOf(probe) < order.indexOf(failedProbe)) {
        ProbeLevel.GOOD
    } else {
        ProbeLevel.NEUTRAL
    }
}

/**
 * Judges one slowness probe. A non-SUCCESS status is NEUTRAL. The probe the outcome blames is
 * ISSUE, and there is no path order: among the others only WAN_INTERFACE is GOOD. For PACKET_LOSS,
 * LATENCY_WINDOW is ISSUE, WAN_INTERFACE is GOOD and CPU is NEUTRAL.
 */
fun interfaceVerdict(
    outcome: InterfaceIssue,
    probe: InterfaceRole,
    status: CheckResult,
): ProbeLevel {
    if (status != CheckResult.SUCCESS) return ProbeLevel.NEUTRAL
    if (outcome == InterfaceIssue.NO_ROUTER_SIDE_PATTERN) return ProbeLevel.GOOD
    if (outcome == InterfaceIssue.INCONCLUSIVE) return ProbeLevel.NEUTRAL
    val failedProbe =
        when (outcome) {
            // Interface errors and link saturation both blame the interface samples probe.
            InterfaceIssue.INTERFACE_ERRORS, InterfaceIssue.LINK_SATURATION -> InterfaceRole.INTERFACE_SAMPLES
            InterfaceIssue.PACKET_LOSS -> InterfaceRole.LATENCY_WINDOW
            InterfaceIssue.QUEUE_BACKLOG -> InterfaceRole.QUEUES
            InterfaceIssue.TOP_CONSUMER -> InterfaceRole.CONSUMERS
            InterfaceIssue.NO_ROUTER_SIDE_PATTERN -> null
            InterfaceIssue.INCONCLUSIVE -> null
        } ?: return ProbeLevel.NEUTRAL
    if (probe == failedProbe) return ProbeLevel.ISSUE
    return if (probe == InterfaceRole.WAN_INTERFACE) {
        ProbeLevel.GOOD
    } else {
        ProbeLevel.NEUTRAL
    }
}

/**
 * Passes GOOD and ISSUE straight through. Every other health level, including REVIEW and PENDING,
 * is drawn as NEUTRAL.
 */
fun rogueProbeVerdict(status: HealthLevel): ProbeLevel =
    when (status) {
        HealthLevel.GOOD -> ProbeLevel.GOOD
        HealthLevel.ISSUE -> ProbeLevel.ISSUE
        else -> ProbeLevel.NEUTRAL
    }

/**
 * This and the other label mappers are exhaustive `when` expressions without `else`, so adding an
 * enum constant stops compilation until it is given a resource.
 */
fun confidenceLabelRes(confidence: Confidence): Int =
    when (confidence) {
        Confidence.LOW -> R.string.w3_confidence_low
        Confidence.MEDIUM -> R.string.w3_confidence_medium
        Confidence.HIGH -> R.string.w3_confidence_high
    }

/**
 * Each RADIUS verdict has its own label. The matching action text comes from
 * `radiusActionLabelRes`.
 */
fun radiusStatusLabelRes(status: RadiusVerdict): Int =
    when (status) {
        RadiusVerdict.CONFIGURATION_MISSING -> R.string.w3_radius_config_missing
        RadiusVerdict.HOTSPOT_NOT_LINKED -> R.string.w3_radius_not_linked
        RadiusVerdict.ACCEPT_OBSERVED -> R.string.w3_radius_accept
        RadiusVerdict.REJECT_OBSERVED -> R.string.w3_radius_reject
        RadiusVerdict.TIMEOUT_OBSERVED -> R.string.w3_radius_timeout
        RadiusVerdict.NO_ATTEMPT_OBSERVED -> R.string.w3_radius_no_attempt
        RadiusVerdict.MIXED_ACTIVITY -> R.string.w3_radius_mixed
        RadiusVerdict.INCONCLUSIVE -> R.string.w3_radius_inconclusive
    }

/**
 * Maps each internet path outcome to its headline; the matching advice comes from
 * `outcomeActionLabelRes`.
 */
fun outcomeLabelRes(current: PathStatus): Int =
    when (current) {
        PathStatus.CLIENT_PATH_BLOCKED -> R.string.w3_h2_client_path
        PathStatus.WAN_DOWN -> R.string.w3_h2_wan_down
        PathStatus.WAN_ADDRESS_MISSING -> R.string.w3_h2_address_missing
        PathStatus.DEFAULT_ROUTE_MISSING -> R.string.w3_h2_route_missing
        PathStatus.GATEWAY_UNREACHABLE -> R.string.w3_h2_gateway_unreachable
        PathStatus.UPSTREAM_PATH_BLOCKED -> R.string.w3_h2_upstream
        PathStatus.DNS_FAILURE -> R.string.w3_h2_dns
        PathStatus.APPLICATION_PATH_BLOCKED -> R.string.w3_h2_application
        PathStatus.NO_ROUTER_SIDE_BLOCKER -> R.string.w3_h2_clear
        PathStatus.INCONCLUSIVE -> R.string.w3_h2_inconclusive
    }

/**
 * HTTP has a label here even though the internet section filters that probe out of its rows.
 */
fun probeLabelRes(key: ClientType): Int =
    when (key) {
        ClientType.CLIENT_ROUTER -> R.string.w3_router
        ClientType.WAN_LINK -> R.string.w3_wan_link
        ClientType.WAN_ADDRESS -> R.string.w3_wan_address
        ClientType.ROUTING -> R.string.w3_routes
        ClientType.IP_TARGETS -> R.string.w3_internet
        ClientType.DNS -> R.string.w3_dns
        ClientType.HTTP -> R.string.w3_http_path
    }

/**
 * PARTIAL, UNKNOWN and MISSING all collapse to the same unknown label.
 */
fun probeStatusRes(status: CheckStatus): Int =
    when (status) {
        CheckStatus.SUCCESS -> R.string.w3_verified
        CheckStatus.FAILED -> R.string.w3_failed
        CheckStatus.UNSUPPORTED -> R.string.w3_unsupported
        CheckStatus.PERMISSION -> R.string.w3_permission
        CheckStatus.TIMEOUT -> R.string.w3_timeout
        CheckStatus.PARTIAL, CheckStatus.UNKNOWN, CheckStatus.MISSING -> R.string.w3_unknown
    }

/**
 * Maps each slowness outcome to its headline; the matching advice comes from
 * `interfaceActionLabelRes`.
 */
fun interfaceOutcomeLabelRes(current: InterfaceIssue): Int =
    when (current) {
        InterfaceIssue.INTERFACE_ERRORS -> R.string.w3_h4_interface_errors
        InterfaceIssue.LINK_SATURATION -> R.string.w3_h4_saturation
        InterfaceIssue.PACKET_LOSS -> R.string.w3_h4_loss
        InterfaceIssue.QUEUE_BACKLOG -> R.string.w3_h4_queue
        InterfaceIssue.TOP_CONSUMER -> R.string.w3_h4_consumer
        InterfaceIssue.NO_ROUTER_SIDE_PATTERN -> R.string.w3_h4_clear
        InterfaceIssue.INCONCLUSIVE -> R.string.w3_h4_inconclusive
    }

/**
 * Every interface role has its own label, although only some roles can be blamed by
 * `interfaceVerdict`.
 */
fun interfaceProbeLabelRes(key: InterfaceRole): Int =
    when (key) {
        InterfaceRole.WAN_INTERFACE -> R.string.w3_wan
        InterfaceRole.INTERFACE_SAMPLES -> R.string.w3_interface_samples
        InterfaceRole.LATENCY_BASELINE -> R.string.w3_latency_baseline
        InterfaceRole.LATENCY_WINDOW -> R.string.w3_latency_window
        InterfaceRole.CPU -> R.string.w3_cpu
        InterfaceRole.QUEUES -> R.string.w3_queues
        InterfaceRole.CONSUMERS -> R.string.w3_consumers
        InterfaceRole.VISIBILITY -> R.string.w3_visibility
    }

/**
 * SKIPPED, CANCELLED and NOT_READY all collapse to the unknown label. PERMISSION_DENIED reuses the
 * shared permission text.
 */
fun interfaceStatusRes(status: CheckResult): Int =
    when (status) {
        CheckResult.SUCCESS -> R.string.w3_verified
        CheckResult.FAILED -> R.string.w3_failed
        CheckResult.UNSUPPORTED -> R.string.w3_unsupported
        CheckResult.PERMISSION_DENIED -> R.string.w3_permission
        CheckResult.TIMEOUT -> R.string.w3_timeout
        CheckResult.SKIPPED, CheckResult.CANCELLED, CheckResult.NOT_READY -> R.string.w3_unknown
    }

/**
 * Gives the rogue DHCP outcome headline shown in the expandable evidence card, separate from the
 * simpler wording in `RogueDhcpSimpleResultCard`.
 */
fun rogueResultLabelRes(current: InterfaceRequirement): Int =
    when (current) {
        InterfaceRequirement.INTERFACE_REQUIRED -> R.string.w3_rogue_result_interface_required
        InterfaceRequirement.MONITORING_REQUIRED -> R.string.w3_rogue_result_monitor_required
        InterfaceRequirement.MONITORING_DISABLED -> R.string.w3_rogue_result_monitor_disabled
        InterfaceRequirement.MONITORING_INCOMPLETE -> R.string.w3_rogue_result_monitor_incomplete
        InterfaceRequirement.CLIENT_CONFLICT -> R.string.w3_rogue_result_client_conflict
        InterfaceRequirement.PASSIVE_CAPTURE_EMPTY -> R.string.w3_rogue_result_passive_empty
        InterfaceRequirement.ROGUE_CONFIRMED -> R.string.w3_rogue_result_confirmed
        InterfaceRequirement.ROGUE_QUARANTINED -> R.string.w3_rogue_result_quarantined
        InterfaceRequirement.NO_ROGUE_OBSERVED -> R.string.w3_rogue_result_clear
        InterfaceRequirement.INCONCLUSIVE -> R.string.w3_rogue_result_inconclusive
    }

/**
 * Labels each rogue DHCP evidence probe by its kind for the evidence rows.
 */
fun rogueProbeLabelRes(key: InterfaceKind): Int =
    when (key) {
        InterfaceKind.INTERFACE -> R.string.w3_rogue_probe_interface
        InterfaceKind.DHCP_CLIENT_CONFLICT -> R.string.w3_rogue_probe_client
        InterfaceKind.ALERT_MONITOR -> R.string.w3_rogue_probe_alert
        InterfaceKind.VALID_SERVER -> R.string.w3_rogue_probe_valid
        InterfaceKind.UNKNOWN_SERVER -> R.string.w3_rogue_probe_unknown
        InterfaceKind.PASSIVE_CAPTURE -> R.string.w3_rogue_probe_passive
        InterfaceKind.SOURCE_LOCATION -> R.string.w3_rogue_probe_location
        InterfaceKind.QUARANTINE -> R.string.w3_rogue_probe_quarantine
    }

/**
 * Several health levels reuse the shared labels, such as good, issue, unknown, unsupported,
 * permission and timeout. REVIEW, NO_ACTIVITY, PENDING and NOT_APPLICABLE have rogue-specific
 * text.
 */
fun rogueProbeStatusRes(status: HealthLevel): Int =
    when (status) {
        HealthLevel.GOOD -> R.string.w3_status_good
        HealthLevel.ISSUE -> R.string.w3_status_issue
        HealthLevel.REVIEW -> R.string.w3_rogue_probe_review
        HealthLevel.NO_ACTIVITY -> R.string.w3_rogue_probe_no_activity
        HealthLevel.UNKNOWN -> R.string.w3_unknown
        HealthLevel.PENDING -> R.string.w3_rogue_probe_pending
        HealthLevel.NOT_APPLICABLE -> R.string.w3_rogue_probe_not_applicable
        HealthLevel.UNSUPPORTED -> R.string.w3_unsupported
        HealthLevel.PERMISSION -> R.string.w3_permission
        HealthLevel.TIMEOUT -> R.string.w3_timeout
    }

/**
 * Gives the next-step advice for each RADIUS verdict; NO_ATTEMPT_OBSERVED maps to the retry text.
 */
fun radiusActionLabelRes(status: RadiusVerdict): Int =
    when (status) {
        RadiusVerdict.CONFIGURATION_MISSING -> R.string.w3_radius_action_config
        RadiusVerdict.HOTSPOT_NOT_LINKED -> R.string.w3_radius_action_link
        RadiusVerdict.ACCEPT_OBSERVED -> R.string.w3_radius_action_accept
        RadiusVerdict.REJECT_OBSERVED -> R.string.w3_radius_action_reject
        RadiusVerdict.TIMEOUT_OBSERVED -> R.string.w3_radius_action_timeout
        RadiusVerdict.NO_ATTEMPT_OBSERVED -> R.string.w3_radius_action_retry
        RadiusVerdict.MIXED_ACTIVITY -> R.string.w3_radius_action_mixed
        RadiusVerdict.INCONCLUSIVE -> R.string.w3_radius_action_inconclusive
    }

/**
 * Gives the next-step text for each internet path outcome, including the clear and inconclusive
 * cases.
 */
fun outcomeActionLabelRes(current: PathStatus): Int =
    when (current) {
        PathStatus.CLIENT_PATH_BLOCKED -> R.string.w3_h2_action_client_path
        PathStatus.WAN_DOWN -> R.string.w3_h2_action_wan_down
        PathStatus.WAN_ADDRESS_MISSING -> R.string.w3_h2_action_address_missing
        PathStatus.DEFAULT_ROUTE_MISSING -> R.string.w3_h2_action_route_missing
        PathStatus.GATEWAY_UNREACHABLE -> R.string.w3_h2_action_gateway_unreachable
        PathStatus.UPSTREAM_PATH_BLOCKED -> R.string.w3_h2_action_upstream
        PathStatus.DNS_FAILURE -> R.string.w3_h2_action_dns
        PathStatus.APPLICATION_PATH_BLOCKED -> R.string.w3_h2_action_application
        PathStatus.NO_ROUTER_SIDE_BLOCKER -> R.string.w3_h2_action_clear
        PathStatus.INCONCLUSIVE -> R.string.w3_h2_action_inconclusive
    }

/**
 * Gives the next-step text for each slowness outcome, including the clear and inconclusive cases.
 */
fun interfaceActionLabelRes(current: InterfaceIssue): Int =
    when (current) {
        InterfaceIssue.INTERFACE_ERRORS -> R.string.w3_h4_action_interface_errors
        InterfaceIssue.LINK_SATURATION -> R.string.w3_h4_action_saturation
        InterfaceIssue.PACKET_LOSS -> R.string.w3_h4_action_loss
        InterfaceIssue.QUEUE_BACKLOG -> R.string.w3_h4_action_queue
        InterfaceIssue.TOP_CONSUMER -> R.string.w3_h4_action_consumer
        InterfaceIssue.NO_ROUTER_SIDE_PATTERN -> R.string.w3_h4_action_clear
        InterfaceIssue.INCONCLUSIVE -> R.string.w3_h4_action_inconclusive
    }

/**
 * MONITORING_REQUIRED and MONITORING_DISABLED share the enable-monitoring label, and
 * MONITORING_INCOMPLETE reuses the identify-valid-server text also shown in the solutions card.
 */
fun rogueActionLabelRes(current: InterfaceRequirement): Int =
    when (current) {
        InterfaceRequirement.INTERFACE_REQUIRED -> R.string.w3_rogue_action_choose_interface
        InterfaceRequirement.MONITORING_REQUIRED, InterfaceRequirement.MONITORING_DISABLED -> R.string.w3_rogue_action_enable_monitor
        InterfaceRequirement.MONITORING_INCOMPLETE -> R.string.w3_rogue_action_identify_valid
        InterfaceRequirement.CLIENT_CONFLICT -> R.string.w3_rogue_action_client_conflict
        InterfaceRequirement.PASSIVE_CAPTURE_EMPTY -> R.string.w3_rogue_action_passive_empty
        InterfaceRequirement.ROGUE_CONFIRMED -> R.string.w3_rogue_action_quarantine
        InterfaceRequirement.ROGUE_QUARANTINED -> R.string.w3_rogue_action_retest
        InterfaceRequirement.NO_ROGUE_OBSERVED -> R.string.w3_rogue_action_wait
        InterfaceRequirement.INCONCLUSIVE -> R.string.w3_rogue_action_inconclusive
    }

/**
 * Returns a `Result` instead of throwing. A scheme other than exactly "http" or "https", including
 * a missing scheme from a relative address, fails the `require`. Any exception from
 * `startActivity`, such as no matching activity, is also captured. The browsable category limits
 * the intent to activities that accept links from a browser.
 */
fun openInBrowser(context: Context, url: String) = runCatching {
    val uri = Uri.parse(url)
    require(uri.scheme == "http" || uri.scheme == "https") { "Unsupported browser address" }
    context.startActivity(
        Intent(Intent.ACTION_VIEW, uri).apply { addCategory(Intent.CATEGORY_BROWSABLE) },
    )
}

/**
 * Draws one card per finding and highlights those with INFO severity. An empty list draws nothing.
 */
@Composable
fun GeneralDiagnosisResult(findings: List<app.router.GeneralDiagnosticFinding>) {
    findings.forEach { finding ->
        AppCard(highlighted = finding.severity == FindingSeverity.INFO) {
            GeneralFindingContent(finding)
        }
    }
}
