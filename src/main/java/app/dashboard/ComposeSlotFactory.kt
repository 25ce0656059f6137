package app.dashboard

import app.compose.helpers.asSlot

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.BackupFile
import app.network2.MacDeviceUser
import app.network2.Report
import app.network2.User
import app.garlerex.RouterStatus
import app.ui.customers.CustomerViewModel
import com.galnemex.mikrotik.data.model.AccessPointDevice
import ui.accesspoints.CapabilityIconsRow
import ui.accesspoints.ProbeResult
import ui.accesspoints.ProbeResultContent
import ui.automation.AutomationUiState
import ui.automation.SummaryCard
import ui.diagnostics.DiagnosisState
import diagnostics.DeepRuleResult
import com.galnemex.mikrotik.R
import app.compose.helpers.ComposableBridge

// Composable slot bodies picked by caseId; captured holds the state each slot renders.
class ComposeSlotFactory(val captured: Any?, val caseId: Int) : @Composable (Any?) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * Only case 6 uses scope, casting it to PaddingValues, and the other cases ignore it. Each
     * case casts captured to the type that case expects, so a caseId paired with the wrong
     * captured value throws ClassCastException during composition.
     */
    @Composable
    override operator fun invoke(scope: Any?) {
        when (caseId) {
            // All three groups are always passed their lists, even empty ones, in the order
            // beginner, advanced, developer. The no-critical note appears only when all three are
            // empty.
            0 -> {
                val recs = captured as RecommendationBuckets
                RecommendationGroup(stringResource(R.string.dashboard_diag_beginner_title), recs.beginner)
                RecommendationGroup(stringResource(R.string.dashboard_diag_advanced_title), recs.advanced)
                RecommendationGroup(stringResource(R.string.dashboard_diag_developer_title), recs.developer)
                if (recs.beginner.isEmpty() && recs.advanced.isEmpty() && recs.developer.isEmpty()) {
                    DiagOk(stringResource(R.string.dashboard_diag_no_critical_recommendations))
                }
            }

            1 -> {
                Text("إعادة فحص: ${(captured as DeepRuleResult).rule.ruleId}")
            }

            2 -> {
                // The 5 is only label text, and nothing here limits history. For example, 3
                // entries render as (3/5).
                Text("سجل التقارير (${(captured as DiagnosisState).history.size}/5)")
            }

            3 -> {
                // The text is read through the captured Context instead of stringResource.
                Text((captured as Context).getString(R.string.whats_new_dismiss))
            }

            4 -> {
                CapabilityIconsRow(device = captured as AccessPointDevice)
            }

            5 -> {
                // The cast allows null, and a null report falls through to the manual-open text.
                val rep = captured as Report?
                val altIp = rep?.alternateManagementIp
                // The first matching branch wins. A non-blank alternate IP takes priority over web
                // readiness, so a report with both shows the alternate text. A null or blank IP
                // with web.ready true shows the open text. Anything else, including a null web,
                // shows the manual text.
                val textRes = when {
                    rep != null && !altIp.isNullOrBlank() -> R.string.ap_assist_use_alternate
                    rep?.web?.ready == true -> R.string.ap_assist_open
                    else -> R.string.ap_assist_manual_open
                }
                Text(stringResource(textRes))
            }

            // asSlot unwraps captured as a slot that takes padding, and scope supplies that
            // padding.
            6 -> {
                (captured.asSlot<@Composable (PaddingValues) -> Unit>())(scope as PaddingValues)
            }

            7 -> {
                // The label names the opposite of the current state, so a disabled user gets the
                // enable action.
                Text(stringResource(if ((captured as User).disabled) R.string.action_enable else R.string.action_disable))
            }

            8 -> {
                // A null status, router or label falls back to the select-router prompt.
                val label = (captured as RouterStatus?)?.router?.label
                Text(
                    text = label ?: stringResource(R.string.garlerex_select_router),
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }

            9 -> {
                val state = captured as AutomationUiState
                val scripts = state.scripts
                val schedulers = state.schedulers
                val schedulerCount = schedulers.size
                // Only schedulers whose disabled flag is false are counted. For example, 4
                // schedulers with 1 disabled give 3.
                val enabledSchedulers = schedulers.count { !it.disabled }
                val version = state.routerVersion
                // A blank version, including an empty one, selects the fallback hint. The leading
                // newline puts either hint on its own line below the counts.
                val versionHint = if (version.isBlank()) "\nتعذر تحديد إصدار RouterOS" else "\nRouterOS $version"
                SummaryCard(
                    title = "ما الموجود على الراوتر؟",
                    body = "${scripts.size} سكربت · $schedulerCount جدول · $enabledSchedulers مفعّل$versionHint"
                )
            }

            10 -> {
                val backup = captured as BackupFile
                // Size and creation date are each shown only when non-null, so a backup with both
                // null renders nothing.
                backup.size?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                backup.creationDate?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }

            11 -> {
                val res = captured as ProbeResult
                // Only non-blank error text counts as an error. A null, empty or whitespace-only
                // error gets the primary container color.
                val isError = !res.error.isNullOrBlank()
                Surface(shape = RoundedCornerShape(10.dp), color = if (isError) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.primaryContainer) { ProbeResultContent(res) }
            }

            // captured is a no-argument composable, called in place.
            12 -> {
                (captured as @Composable () -> Unit)()
            }

            13 -> {
                val data = captured as CustomerViewModel
                // The bound reference makes a click call showCurrencyDialog on this captured view
                // model.
                IconButton(onClick = data::showCurrencyDialog) {
                    Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.customer_currency_title))
                }
            }

            else -> {
                // Any other caseId, including negative values or values above 13, lands here and
                // assumes a MacDeviceUser. A disabled device shows resume, and any other device
                // shows pause.
                Text(stringResource(if ((captured as MacDeviceUser).disabled) R.string.device_customer_resume else R.string.device_customer_pause))
            }
        }
    }

}
