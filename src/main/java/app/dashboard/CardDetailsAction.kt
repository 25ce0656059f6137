/*
 * Turns one of several UI and diagnostic actions into a single no-argument callback: seven untyped
 * slots hold the inputs, and the kind number picks which branch of invoke casts them back and
 * runs. The branches are: sharing a card image or its login text; copying a formatted card report
 * to the clipboard; validating two router snapshots before running per-interface checks; auditing
 * one entry's queue types; running a hotspot bulk action and clearing its selection; starting a
 * print job; and forwarding six state values to a submit callback. The two secondary constructors
 * fix the slot order for kinds 0 and 1, while other kinds must fill the primary constructor in
 * exactly the order invoke reads the slots. Every branch ends by returning Unit.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.network2.CardDetails
import app.settings2.PrintConfigStore
import app.settings2.SelectedTemplateStore
import diagnostics.DeepSnapshot
import app.ui.common.NotificationQueue
import app.ui.customers.DataUnit
import com.galnemex.mikrotik.R
import diagnostics.ConfigAuditRules
import diagnostics.DeepRuleSpec
import diagnostics.InterfaceCheckContext
import diagnostics.CollectedSection
import diagnostics.RouterException
import diagnostics.RouterRuleChecks
import diagnostics.ServiceException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import diagnostics.readBoolean
import parsing.DurationParser
import ui.hotspot.HotspotBulkAction
import ui.hotspot.HotspotViewModel
import ui.hotspot.HotspotActionLambda
import ui.hotspot.HotspotBulkActionJob
import ui.broadband.MikrotikJob
import diagnostics.FindingSink

/**
 * What each of param1 to param7 holds depends only on kind, and nothing checks this when the
 * object is built, so a slot filled with the wrong type only fails as a ClassCastException when
 * invoke runs.
 */
class CardDetailsAction(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
    val param5: Any?,
    val param6: Any?,
    val param7: Any?,
    val kind: Int,
) : () -> Any {
    // Shares the card bitmap, or passes the login text on when there is no bitmap.
    constructor(
        bitmap: Bitmap?,
        context: Context,
        username: String,
        state: DashboardUiState,
        appState: NotificationQueue,
        shareText: (String, String) -> Unit,
        password: String?,
    ) : this(
        bitmap, context, username, password, state, appState, shareText, 0,
    )

    // Copies the card details text to the clipboard.
    constructor(
        context: Context,
        cardDetails: CardDetails,
        statusText: String,
        downText: String,
        upText: String,
        totalText: String,
        appState: NotificationQueue,
    ) : this(
        cardDetails, context, statusText, downText, upText, appState, totalText, 1,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The bitmap slot may be null, and that null is what chooses between sharing the
                // card image and sharing plain text.
                val bitmap = param1 as Bitmap?
                val context = param2 as Context
                val username = param3 as String
                val password = param4 as String?
                val state = param5 as DashboardUiState
                val appState = param6 as NotificationQueue
                val shareText = param7 as (String, String) -> Unit
                if (bitmap != null) {
                    // The selected profile name from the dashboard state goes along with the
                    // image, so the shared card reflects the profile chosen at the moment of the
                    // tap.
                    CardShareUtils.saveAndShareCard(
                        context, bitmap, username,
                        state.hotspotSelectedProfileName, true, appState,
                    )
                } else {
                    // Example: username "u1", password "1234" and a blank profile name give two
                    // lines, the localized username line, then "\n" plus the password label, ": "
                    // and "1234"; no profile line is added.
                    val text = StringBuilder()
                    text.append(
                        context.getString(
                            R.string.usermanager_card_username_value,
                            username,
                        ),
                    )
                    // A null or blank password is left out entirely rather than shown as an empty
                    // value.
                    if (password != null && !password.isBlank()) {
                        text.append(
                            "\n" + context.getString(R.string.label_password) +
                                    ": " + password,
                        )
                    }
                    if (!state.hotspotSelectedProfileName.isBlank()) {
                        text.append(
                            "\n" + context.getString(
                                R.string.card_confirm_profile_value,
                                state.hotspotSelectedProfileName,
                            ),
                        )
                    }
                    // The username goes in as the first argument and the assembled text as the
                    // second.
                    shareText.invoke(username, text.toString())
                }
            }
            1 -> {
                val cardDetails = param1 as CardDetails
                val context = param2 as Context
                val statusText = param3 as String
                val downText = param4 as String
                val upText = param5 as String
                val appState = param6 as NotificationQueue
                val totalText = param7 as String
                // "clipboard" is the string value of Context.CLIPBOARD_SERVICE, so the cast to
                // ClipboardManager holds on Android.
                val clipboard =
                    (context.getSystemService("clipboard") as ClipboardManager)
                // The report starts with a framed title line; the name, profile and status lines
                // always appear, while each optional field below is added only when it is non-null
                // and non-blank.
                val text = StringBuilder()
                text.appendLine(
                    "═══ " + context.getString(R.string.v7_card_details_title) + " ═══",
                )
                text.appendLine(context.getString(R.string.v7_card_details_name, cardDetails.username))
                cardDetails.password?.let {
                    if (!it.isBlank()) text.appendLine(
                        context.getString(
                            R.string.v7_card_details_password,
                            it,
                        ),
                    )
                }
                // Unlike the other optional fields, the profile line is always written, with "-"
                // standing in for a missing profile name.
                text.appendLine(
                    context.getString(
                        R.string.v7_card_details_profile,
                        cardDetails.profileName ?: "-",
                    ),
                )
                cardDetails.group?.let {
                    if (!it.isBlank()) text.appendLine(
                        context.getString(
                            R.string.v7_card_details_group,
                            it,
                        ),
                    )
                }
                text.appendLine(context.getString(R.string.v7_card_details_status, statusText))
                cardDetails.profileState?.let {
                    if (!it.isBlank()) text.appendLine(
                        context.getString(
                            R.string.v7_card_details_profile_state,
                            it,
                        ),
                    )
                }
                cardDetails.profileValidity?.let {
                    if (!it.isBlank()) text.appendLine(
                        context.getString(
                            R.string.v7_card_details_profile_validity,
                            it,
                        ),
                    )
                }
                // A disabled account adds one fixed line and has no value to format.
                if (cardDetails.disabled) {
                    text.appendLine(context.getString(R.string.v7_card_details_account_disabled))
                }
                cardDetails.firstUse?.let {
                    if (!it.isBlank()) text.appendLine(
                        context.getString(
                            R.string.v7_card_details_first_use,
                            it,
                        ),
                    )
                }
                cardDetails.lastSeen?.let {
                    if (!it.isBlank()) text.appendLine(
                        context.getString(
                            R.string.v7_card_details_last_seen,
                            it,
                        ),
                    )
                }
                cardDetails.sharedUsers?.let {
                    if (!it.isBlank()) text.appendLine(
                        context.getString(
                            R.string.v7_card_details_shared_users,
                            it,
                        ),
                    )
                }
                cardDetails.comment?.let {
                    if (!it.isBlank()) text.appendLine(
                        context.getString(
                            R.string.v7_card_details_comment,
                            it,
                        ),
                    )
                }
                // The usage block is shown for used cards, or for unused ones whose download byte
                // count is above zero; a null count is treated as 0. Example: isUsed false with
                // totalDownloadBytes null skips the block, while isUsed false with 512 bytes shows
                // it. The down, up and total strings come in already formatted.
                if (cardDetails.isUsed || (cardDetails.totalDownloadBytes ?: 0L) > 0) {
                    text.appendLine()
                    text.appendLine("─── " + context.getString(R.string.v7_card_details_usage_title) + " ───")
                    text.appendLine(context.getString(R.string.v7_card_details_download, downText))
                    text.appendLine(context.getString(R.string.v7_card_details_upload, upText))
                    text.appendLine(context.getString(R.string.v7_card_details_total, totalText))
                }
                if (cardDetails.sessions.isNotEmpty()) {
                    text.appendLine()
                    text.appendLine(
                        "─── " + context.getString(
                            R.string.v7_card_details_sessions,
                            cardDetails.sessions.size,
                        ) + " ───",
                    )
                    cardDetails.sessions.forEachIndexed { idx, s ->
                        text.append("#${idx + 1} - ")
                        text.append(s.start ?: "?")
                        s.ip?.takeIf { !it.isBlank() }?.let { text.append(" | IP: $it") }
                        s.mac?.takeIf { !it.isBlank() }?.let { text.append(" | MAC: $it") }
                        s.uptime?.takeIf { !it.isBlank() }?.let {
                            text.append(" | " + context.getString(R.string.v7_card_details_uptime, it))
                        }
                        text.appendLine()
                    }
                }
                // Setting the primary clip replaces whatever the clipboard held before, under the
                // label "v7_card_details".
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("v7_card_details", text.toString()),
                )
                // The confirmation is posted only after the clip has been set, so a failure while
                // building the text posts nothing.
                appState.post(context.getString(R.string.toast_data_copied))
            }

            2 -> {
                val task = param1 as DeepSnapshot
                val found = param2 as Ref.BooleanRef
                val spec = param3 as DeepRuleSpec
                val issues = param4 as ArrayList<Any?>
                val first = param5 as FindingSink
                val second = param6 as FindingSink
                val done = param7 as Ref.BooleanRef
                RouterRuleChecks.checks
                // Rows of the first interface snapshot and of the ethernet monitor are indexed by
                // their ".id" field through RouterRuleChecks.indexBy, and both indexes are handed
                // to every interface check below.
                val interfaces = RouterRuleChecks.indexBy(".id", task.rows("interfaces"))
                val monitors = RouterRuleChecks.indexBy(".id", task.rows("ethernet-monitor"))
                val results = task.sections as Map<String, Any?>
                // Time between the two interface snapshots
                val elapsed = (results.getValue("interfaces-2") as CollectedSection).collectedAtMs -
                        (results.getValue("interfaces") as CollectedSection).collectedAtMs
                // The router uptime comes from the first row of "resource" and again from
                // "resource-3"; a missing row, a missing uptime field or text DurationParser
                // cannot parse ends the check with RouterException.
                val resource = task.rows("resource").firstOrNull() as Map<*, *>?
                val uptime = DurationParser.parse(resource?.get("uptime") as String?)
                    ?: throw RouterException()
                val resourceLater = task.rows("resource-3").firstOrNull() as Map<*, *>?
                val uptimeLater = DurationParser.parse(resourceLater?.get("uptime") as String?)
                    ?: throw RouterException()
                // A restart between the snapshots or an unusable interval makes the sample invalid
                if (1000L > elapsed || elapsed >= 120001L || uptimeLater < uptime) {
                    throw RouterException()
                }
                // All routes are checked before any is used, so one route lacking a readable
                // "active" or "disabled" value aborts the whole check before any interface is
                // examined.
                for (route in task.rows("routes") as List<Map<String, *>>) {
                    if (readBoolean("active", route) == null || readBoolean("disabled", route) == null) {
                        throw RouterException()
                    }
                }
                // Only routes that are active and not disabled count toward the gateway set.
                val activeRoutes = ArrayList<Any?>()
                for (route in task.rows("routes")) {
                    val routeMap = route as Map<String, *>
                    if (readBoolean("active", routeMap) == true &&
                        readBoolean("disabled", routeMap) == false
                    ) {
                        activeRoutes.add(route)
                    }
                }
                val gateways = ArrayList<String>()
                for (route in activeRoutes) {
                    val routeMap = route as Map<*, *>
                    val immediateGateway = routeMap["immediate-gw"] as String?
                    var gateway: String? = null
                    if (immediateGateway != null) {
                        // The interface after '%' is kept, so "10.0.0.1%ether1" becomes "ether1"; a
                        // gateway without '%' gives "". A blank result falls back to the gateway-status text.
                        gateway = immediateGateway.substringAfter('%', "")
                        if (gateway.isBlank()) {
                            gateway = null
                        }
                    }
                    if (gateway == null) {
                        val status = routeMap["gateway-status"] as String?
                        if (status != null) {
                            val viaGateway = status.substringAfter(" reachable via ", "").trim()
                            if (!viaGateway.isBlank()) {
                                gateway = viaGateway
                            }
                        }
                    }
                    if (gateway != null) {
                        gateways.add(gateway)
                    }
                }
                // Several routes through the same interface collapse into one entry here.
                val gatewaySet = gateways.toSet()
                // Each row of the second interface snapshot is checked separately through
                // runGuarded, and all of them share the same found flag, issue list, sinks, done
                // flag and measured interval.
                for (row in task.rows("interfaces-2") as List<Map<*, *>>) {
                    RouterRuleChecks.runGuarded(
                        done,
                        InterfaceCheckContext(
                            row, gatewaySet, found, interfaces, monitors, elapsed, spec, issues, first, second,
                        ),
                    )
                }
            }

            3 -> {
                val entry = param1 as Map<*, *>
                val found = param2 as Ref.BooleanRef
                val knownQueueTypes = param3 as Set<*>
                val issues = param4 as ArrayList<Any?>
                val spec = param5 as DeepRuleSpec
                val first = param6 as FindingSink
                val second = param7 as FindingSink
                // found is set as soon as an entry qualifies, before its queue value is validated,
                // so even an entry that then throws counts as found.
                if (ConfigAuditRules.appliesTo(entry)) {
                    found.element = true
                    // The queue value must name one type, or two joined by '/'. Example: "a/b"
                    // gives two names and passes this check; "a/b/c", "a/" or an empty value throw
                    // ServiceException.
                    val parts = ConfigAuditRules.field("queue", entry).split('/')
                    val size = parts.size
                    if (size !in 1..2 || parts.any { it.isBlank() }) {
                        throw ServiceException()
                    }
                    // If either named type is missing from knownQueueTypes, exactly one issue is
                    // added for the entry with fixed message texts and two null trailing
                    // arguments; a known pair adds nothing.
                    if (!parts.all { knownQueueTypes.contains(it) }) {
                        ConfigAuditRules.addIssue(
                            issues, spec, first, second, entry,
                            "\u0646\u0648\u0639 \u0637\u0627\u0628\u0648\u0631 \u0627\u0644\u0633\u0631\u0639\u0629 \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f",
                            "\u0642\u062f \u0644\u0627 \u064a\u0639\u0645\u0644 \u0642\u064a\u062f \u0627\u0644\u0633\u0631\u0639\u0629 \u0628\u0627\u0644\u0646\u0648\u0639 \u0627\u0644\u0645\u0642\u0635\u0648\u062f.",
                            "queue \u064a\u0634\u064a\u0631 \u0625\u0644\u0649 \u0627\u0633\u0645 \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f \u0641\u064a \u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0623\u0646\u0648\u0627\u0639 \u0627\u0644\u0645\u0643\u062a\u0645\u0644\u0629.",
                            "\u0631\u0627\u062c\u0639 \u0646\u0648\u0639 \u0627\u0644\u0637\u0627\u0628\u0648\u0631 \u0627\u0644\u0645\u0634\u0627\u0631 \u0625\u0644\u064a\u0647 \u0648\u0627\u062e\u062a\u0631 \u0627\u0644\u0646\u0648\u0639 \u0627\u0644\u0645\u0642\u0635\u0648\u062f \u0644\u0643\u0644 \u0627\u062a\u062c\u0627\u0647\u060c \u062b\u0645 \u0623\u0639\u062f \u0627\u0644\u0641\u062d\u0635.",
                            null, null,
                        )
                    }
                }
            }

            4 -> {
                val action = param1 as HotspotBulkAction
                val viewModel = param2 as HotspotViewModel
                val selectedUsers = param3 as MutableState<Set<String>>
                val selectedActive = param4 as MutableState<Set<String>>
                val selectedUsage = param5 as MutableState<Set<String>>
                val selectedInfo = param6 as MutableState<Set<String>>
                val pendingBulkAction = param7 as MutableState<HotspotBulkAction?>
                // --- تنفيذ العملية الجماعية باستخدام HotspotBulkAction ---
                when (action) {
                    HotspotBulkAction.DELETE -> {
                        // Each action reads its own selection: delete uses selectedUsers,
                        // disconnect selectedActive, enable selectedUsage and disable
                        // selectedInfo. toList copies the ids into a new list before the set is
                        // cleared, so the launched job still has them.
                        val toDelete = selectedUsers.value.toList()
                        if (toDelete.isNotEmpty()) {
                            viewModel.viewModelScope.launch {
                                HotspotBulkActionJob(viewModel, toDelete, "", 1).run()
                            }
                        }
                        // The selection is cleared right after the job is launched, without
                        // waiting for it to finish, and it is cleared even when it was already
                        // empty.
                        selectedUsers.value = emptySet()
                    }

                    HotspotBulkAction.DISCONNECT -> {
                        val toDisconnect = selectedActive.value.toList()
                        if (toDisconnect.isNotEmpty()) {
                            viewModel.viewModelScope.launch {
                                HotspotActionLambda(viewModel, toDisconnect, null, 1).invoke(this)
                            }
                        }
                        selectedActive.value = emptySet()
                    }

                    HotspotBulkAction.ENABLE -> {
                        val toEnable = selectedUsage.value.toList()
                        if (toEnable.isNotEmpty()) {
                            viewModel.viewModelScope.launch {
                                HotspotActionLambda(viewModel, toEnable, null, 2).invoke(this)
                            }
                        }
                        selectedUsage.value = emptySet()
                    }

                    HotspotBulkAction.DISABLE -> {
                        val toDisable = selectedInfo.value.toList()
                        if (toDisable.isNotEmpty()) {
                            viewModel.viewModelScope.launch {
                                HotspotActionLambda(viewModel, toDisable, null, 0).invoke(this)
                            }
                        }
                        selectedInfo.value = emptySet()
                    }
                }
                // The pending action is cleared in every case, including when the selection was
                // empty and no job ran.
                pendingBulkAction.value = null
            }

            5 -> {
                val scope = param1 as CoroutineScope
                val onSuccess = param2 as (String) -> Unit
                val username = param3 as String
                val pendingPrintCard = param4 as MutableState<String?>
                val printConfigStore = param5 as PrintConfigStore
                val selectedTemplateStore = param6 as SelectedTemplateStore
                val isGenerating = param7 as MutableState<Boolean>
                // The pending card is cleared before the job starts, so a second trigger does not
                // find the same card still pending.
                pendingPrintCard.value = null
                scope.launch {
                    MikrotikJob(
                        printConfigStore, selectedTemplateStore, username, 5,
                    ).invoke(this)
                }
                // launch does not wait for the print job, so onSuccess runs and isGenerating turns
                // false right after the job is scheduled, not after it completes.
                onSuccess.invoke(username)
                isGenerating.value = false
            }

            else -> {
                // The six state values are read at the moment of the call, so the submit callback
                // gets whatever they hold then; a value of another type fails the cast.
                val submit = param1 as (String?, String?, String?, String?, String?, DataUnit?) -> Unit
                val state = param2 as MutableState<*>
                val state1 = param3 as MutableState<*>
                val state2 = param4 as MutableState<*>
                val state3 = param5 as MutableState<*>
                val state4 = param6 as MutableState<*>
                val state5 = param7 as MutableState<*>
                submit.invoke(
                    state.value as String?, state1.value as String?, state2.value as String?,
                    state3.value as String?, state4.value as String?, state5.value as DataUnit?,
                )
            }
        }
        return Unit
    }
}
