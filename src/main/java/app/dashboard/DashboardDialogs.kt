/*
 * Builds the dashboard's Compose dialogs and the small rows and sections they share. These cover
 * three single-card creation flows (plain, V7 and hotspot), card lookup and renewal, the
 * diagnostic report, hotspot active clients, and the shortcut and traffic-interface pickers. Each
 * dialog reads DashboardUiState or plain parameters, hands data and callbacks to a content
 * composable, and reports user actions back only through those callbacks. The card-creation
 * dialogs work the same way: once the state holds a success username and a matched template, they
 * render a preview bitmap and run a LaunchedEffect that hides the keyboard and posts a success
 * notice. Dialog-local flags such as pickers, search text and pending confirmations live in
 * remember'd state, so they are lost when the dialog leaves composition.
 */
@file:JvmName("DashboardDialogs")

package app.dashboard

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Autorenew
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import app.theme.LocalExtColors
import ui.cardgenerator.renderTemplate
import app.export.FieldValues
import app.network2.DiagnosticReport
import app.network2.HotspotActiveClient
import app.network2.HotspotSelectedActionType
import app.network2.PingStats
import app.network2.CardDetails
import app.network2.UserManagerUser
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import app.ui.customers.LedgerPrefill
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.common.LocalNotificationText
import java.util.Locale

/**
 * Dialog for the plain single-card flow. It reads the single-card fields of state and passes them,
 * with every callback, into AddSingleCardDialogContent2. It owns no card data itself; generation
 * results arrive back through state as singleCardSuccessUsername and matchedTemplate.
 */
@Composable
@JvmName("addSingleCardDialog")
internal fun AddSingleCardDialog(
    state: DashboardUiState,
    onDismiss: () -> Unit,
    onCustomerChange: (String) -> Unit,
    onUsernameChange: (String) -> Unit,
    onPasswordEnabledChange: (Boolean) -> Unit,
    onPasswordChange: (String) -> Unit,
    onProfileSelected: (String) -> Unit,
    onTemplateSelected: (InterfaceInfo) -> Unit,
    onGenerate: () -> Unit,
    onShare: (username: String, profile: String?) -> Unit,
    onAddToCustomer: (LedgerPrefill) -> Unit
) {
    // The password is used both as a FieldValues input and as a remember key for the preview, so
    // editing it re-renders the card image.
    val singleCardPassword = state.singlePassword
    val singlePasswordEnabled = state.singlePasswordEnabled
    val customers = state.customers
    val context = LocalContext.current
    val noticesText = LocalNotificationText.current
    // Unkeyed remember keeps the picker and dropdown flags across recompositions; both reset to
    // false whenever the dialog is removed and shown again.
    val showTemplatePicker = remember { mutableStateOf(false) }
    val showCustomerDropdown = remember { mutableStateOf(false) }
    val successUsername = state.singleCardSuccessUsername
    val matchedTpl = state.matchedTemplate
    // Keyed on customers, so blank entries are filtered out again only when a different list
    // instance arrives, not on every recomposition.
    val knownUsernames = remember(customers) { customers.filter { !it.isBlank() } }

    // Render a preview of the generated card.
    val previewBitmap = remember(successUsername, matchedTpl, singlePasswordEnabled, singleCardPassword) {
        // runCatching turns any exception thrown by string lookup, field resolution or template
        // rendering into a null preview instead of a crash during composition. The keys are
        // username, template, password toggle and password. selectedProfileName is read here but
        // is not a key, so a change to it alone keeps the previously rendered bitmap.
        runCatching {
            // No preview exists until a card has been generated and a template matched; both must
            // be non-null.
            if (successUsername == null || matchedTpl == null) null
            else {
                val tpl = matchedTpl.template
                // Fallback text for each bound field, used by resolveFieldText when the template
                // has no non-blank text bound to that field.
                val defaults = mapOf(
                    BoundField.NETWORK_NAME to context.getString(R.string.default_network_name),
                    BoundField.DURATION     to context.getString(R.string.default_duration),
                    BoundField.PRICE        to context.getString(R.string.default_price),
                    BoundField.DATA_LIMIT   to context.getString(R.string.default_data_limit),
                    BoundField.EXTRA1       to context.getString(R.string.default_extra1),
                    BoundField.EXTRA2       to context.getString(R.string.default_extra2),
                )
                // The password is shown only when the password toggle is on, and otherwise is
                // null. The network name prefers the selected profile name and falls back to
                // template text only when that name is blank. Example: profile "" with a
                // TextElement bound to NETWORK_NAME reading "Lobby" gives "Lobby". With no such
                // element, it gives default_network_name.
                val pv = FieldValues(
                    username    = successUsername,
                    password    = if (singlePasswordEnabled) singleCardPassword else null,
                    networkName = state.selectedProfileName.ifBlank { resolveFieldText(matchedTpl, defaults, BoundField.NETWORK_NAME) },
                    duration    = resolveFieldText(matchedTpl, defaults, BoundField.DURATION),
                    price       = resolveFieldText(matchedTpl, defaults, BoundField.PRICE),
                    dataLimit   = resolveFieldText(matchedTpl, defaults, BoundField.DATA_LIMIT),
                    extra1      = resolveFieldText(matchedTpl, defaults, BoundField.EXTRA1),
                    extra2      = resolveFieldText(matchedTpl, defaults, BoundField.EXTRA2),
                )
                // Whatever renderTemplate returns becomes the preview. If it throws, getOrNull
                // makes the preview null.
                tpl.renderTemplate(context, false, 800, pv)
            }
        }.getOrNull()
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the success username, so the effect restarts each time the username changes,
    // including changes back to null, which handleGeneratedCard ignores. Producing the same
    // username twice in a row does not restart it.
    LaunchedEffect(successUsername) {
        handleGeneratedCard(successUsername, keyboardController, context, noticesText)
    }

    // The confirm and dismiss slots are empty, so every button lives inside the content. Tapping
    // outside or pressing back only calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            AddSingleCardDialogContent2(
                matchedTpl,
                successUsername,
                state,
                { onTemplateSelected(it as InterfaceInfo) },
                onUsernameChange,
                showCustomerDropdown,
                { onProfileSelected(it as String) },
                knownUsernames,
                onCustomerChange,
                showTemplatePicker,
                { onPasswordEnabledChange(it as Boolean) },
                { onPasswordChange(it as String) },
                onDismiss,
                onGenerate,
                previewBitmap,
                context,
                noticesText,
                { username, profile -> onShare(username as String, profile as String?) },
                { onAddToCustomer(it as LedgerPrefill) }
            )()
        },
        shape = RoundedCornerShape(28.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp,
    )
}

/**
 * V7 variant of the single-card dialog. It reads the v7-prefixed state fields, adds refresh and
 * group selection, and accepts a null template selection. Callbacks are forwarded unchanged to
 * AddSingleCardV7Content, which is called directly as a composable.
 */
@Composable
internal fun AddSingleCardV7Dialog(
    state: DashboardUiState,
    onDismiss: () -> Unit,
    onRefreshData: () -> Unit,
    onUsernameChange: (String) -> Unit,
    onPasswordEnabledChange: (Boolean) -> Unit,
    onPasswordChange: (String) -> Unit,
    onProfileSelected: (String) -> Unit,
    onTemplateSelected: (InterfaceInfo?) -> Unit,
    onGroupSelected: (String) -> Unit,
    onGenerate: () -> Unit,
    onShare: (username: String, profile: String?) -> Unit,
    onAddToCustomer: (LedgerPrefill) -> Unit
) {
    // Read from the v7 fields only, so the plain and V7 dialogs keep separate password input.
    val singleCardPassword = state.v7SinglePassword
    val singlePasswordEnabled = state.v7SinglePasswordEnabled
    val context = LocalContext.current
    val noticesText = LocalNotificationText.current
    val showTemplatePicker = remember { mutableStateOf(false) }

    // These two values gate the preview and drive the success effect, exactly as in
    // AddSingleCardDialog.
    val v7SuccessUsername = state.v7SingleCardSuccessUsername
    val v7MatchedTpl = state.v7MatchedTemplate

    // Render a preview of the generated card.
    val v7PreviewBitmap = remember(v7SuccessUsername, v7MatchedTpl, singlePasswordEnabled, singleCardPassword) {
        // Same rendering path as the plain dialog, with failures mapped to null. Here the
        // network-name fallback reads v7SelectedProfileName, which is likewise not a remember key.
        runCatching {
            if (v7SuccessUsername == null || v7MatchedTpl == null) null
            else {
                val tpl = v7MatchedTpl.template
                val defaults = mapOf(
                    BoundField.NETWORK_NAME to context.getString(R.string.default_network_name),
                    BoundField.DURATION     to context.getString(R.string.default_duration),
                    BoundField.PRICE        to context.getString(R.string.default_price),
                    BoundField.DATA_LIMIT   to context.getString(R.string.default_data_limit),
                    BoundField.EXTRA1       to context.getString(R.string.default_extra1),
                    BoundField.EXTRA2       to context.getString(R.string.default_extra2),
                )
                // The password is included only while the V7 password toggle is on. The other
                // fields use the first non-blank matching template element, else the resource
                // default.
                val pv = FieldValues(
                    username    = v7SuccessUsername,
                    password    = if (singlePasswordEnabled) singleCardPassword else null,
                    networkName = state.v7SelectedProfileName.ifBlank { resolveFieldTextV7(v7MatchedTpl, defaults, BoundField.NETWORK_NAME) },
                    duration    = resolveFieldTextV7(v7MatchedTpl, defaults, BoundField.DURATION),
                    price       = resolveFieldTextV7(v7MatchedTpl, defaults, BoundField.PRICE),
                    dataLimit   = resolveFieldTextV7(v7MatchedTpl, defaults, BoundField.DATA_LIMIT),
                    extra1      = resolveFieldTextV7(v7MatchedTpl, defaults, BoundField.EXTRA1),
                    extra2      = resolveFieldTextV7(v7MatchedTpl, defaults, BoundField.EXTRA2),
                )
                tpl.renderTemplate(context, false, 800, pv)
            }
        }.getOrNull()
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Hides the keyboard and posts the success notice each time the V7 success username changes to
    // a non-null value.
    LaunchedEffect(v7SuccessUsername) {
        handleGeneratedCard(v7SuccessUsername, keyboardController, context, noticesText)
    }

    // Like the other card dialogs, it leaves the confirm and dismiss slots empty and relies on
    // buttons inside the content.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            AddSingleCardV7Content(
                state,
                v7MatchedTpl,
                v7SuccessUsername,
                onTemplateSelected,
                onUsernameChange,
                onRefreshData,
                showTemplatePicker,
                onProfileSelected,
                onGroupSelected,
                onPasswordEnabledChange,
                onPasswordChange,
                onDismiss,
                onGenerate,
                v7PreviewBitmap,
                context,
                noticesText,
                onShare,
                onAddToCustomer
            )
        },
        shape = RoundedCornerShape(28.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp,
    )
}

/**
 * Picks the display text for one bound field from the template. Elements are scanned in list
 * order. The first TextElement, BadgeElement or FieldBoxElement that is bound to the field and has
 * non-blank text wins. Other element types are skipped. Example: a blank badge bound to PRICE
 * followed by a text element "5.00" bound to PRICE returns "5.00".
 */
internal fun resolveFieldText(ec: InterfaceInfo, defaults: Map<BoundField, String>, field: BoundField): String? {
    val tpl = ec.template
    // Order matters: when several elements bind the same field, the earliest non-blank one shadows
    // the rest.
    for (el in tpl.elements) {
        when (el) {
            is CardElement.TextElement       -> if (el.boundField == field && !el.staticText.isBlank()) return el.staticText
            is CardElement.BadgeElement      -> if (el.boundField == field && !el.text.isBlank())       return el.text
            is CardElement.FieldBoxElement   -> if (el.boundField == field && !el.label.isBlank())      return el.label
            else -> {}
        }
    }
    // With no matching element, the default from the map is used. The result is null when the map
    // has no entry for the field.
    return defaults[field]
}

/**
 * Applies the same first-match rule as resolveFieldText and is used only by the V7 preview. A
 * change to one resolver does not change the other.
 */
internal fun resolveFieldTextV7(ec: InterfaceInfo, defaults: Map<BoundField, String>, field: BoundField): String? {
    val tpl = ec.template
    for (el in tpl.elements) {
        when (el) {
            is CardElement.TextElement       -> if (el.boundField == field && !el.staticText.isBlank()) return el.staticText
            is CardElement.BadgeElement      -> if (el.boundField == field && !el.text.isBlank())       return el.text
            is CardElement.FieldBoxElement   -> if (el.boundField == field && !el.label.isBlank())      return el.label
            else -> {}
        }
    }
    // Falls back to the caller's defaults map, or null for a field the map omits.
    return defaults[field]
}

// ─── Hotspot single card dialog ───────────────────────────────────────────────

@Composable
internal fun AddSingleHotspotCardDialog(
    state: DashboardUiState,
    onDismiss: () -> Unit,
    onUsernameChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onProfileSelected: (String) -> Unit,
    onTemplateSelected: (InterfaceInfo) -> Unit,
    onLimitEnabledToggled: (Boolean) -> Unit,
    onLimitValueChanged: (String) -> Unit,
    onLimitUnitChanged: (String) -> Unit,
    onLimitUptimeEnabledToggled: (Boolean) -> Unit,
    onLimitUptimeValueChanged: (String) -> Unit,
    onLimitUptimeUnitChanged: (String) -> Unit,
    onGenerate: () -> Unit,
    onShare: (username: String, profile: String?) -> Unit,
    onAddToCustomer: (LedgerPrefill) -> Unit
) {
    // Dialog for a single hotspot card, with optional data and uptime limits (toggle, value and
    // unit for each). Unlike the other flows, the success password comes from state after
    // generation rather than from the input field.
    val context = LocalContext.current
    val noticesText = LocalNotificationText.current
    val showTemplatePicker = remember { mutableStateOf(false) }

    // Username and password are both copied from the success state, so the preview shows what was
    // actually created.
    val successUsername = state.hotspotSingleSuccessUsername
    val successPassword = state.hotspotSingleSuccessPassword
    val matchedTpl      = state.hotspotMatchedTemplate

    // Render a preview of the generated card.
    val previewBitmap = remember(successUsername, successPassword, matchedTpl) {
        // Keyed on username, success password and template. The selected profile name is read but
        // not keyed, as in the other card dialogs.
        runCatching {
            // The success password is not required. A missing password still renders a preview,
            // just without a password.
            if (successUsername == null || matchedTpl == null) null
            else {
                val tpl = matchedTpl.template
                val defaults = mapOf(
                    BoundField.NETWORK_NAME to context.getString(R.string.default_network_name),
                    BoundField.DURATION     to context.getString(R.string.default_duration),
                    BoundField.PRICE        to context.getString(R.string.default_price),
                    BoundField.DATA_LIMIT   to context.getString(R.string.default_data_limit),
                    BoundField.EXTRA1       to context.getString(R.string.default_extra1),
                    BoundField.EXTRA2       to context.getString(R.string.default_extra2),
                )
                // A blank or null success password is passed as null, so the template shows no
                // password. Example: "" becomes null, and "ab12" is kept.
                val fieldValues = FieldValues(
                    username    = successUsername,
                    password    = successPassword?.takeIf { !it.isBlank() },
                    networkName = state.hotspotSelectedProfileName.ifBlank { resolveHotspotFieldText(matchedTpl, defaults, BoundField.NETWORK_NAME) },
                    duration    = resolveHotspotFieldText(matchedTpl, defaults, BoundField.DURATION),
                    price       = resolveHotspotFieldText(matchedTpl, defaults, BoundField.PRICE),
                    dataLimit   = resolveHotspotFieldText(matchedTpl, defaults, BoundField.DATA_LIMIT),
                    extra1      = resolveHotspotFieldText(matchedTpl, defaults, BoundField.EXTRA1),
                    extra2      = resolveHotspotFieldText(matchedTpl, defaults, BoundField.EXTRA2),
                )
                tpl.renderTemplate(context, false, 800, fieldValues)
            }
        }.getOrNull()
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Same keyboard-hide and success-notice effect as the other card dialogs, restarting when the
    // hotspot success username changes.
    LaunchedEffect(successUsername) {
        handleGeneratedCard(successUsername, keyboardController, context, noticesText)
    }

    // All generate, share and limit controls are inside HotspotDialogContent. The outer dialog
    // slots stay empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            HotspotDialogContent(
                matchedTpl,
                successUsername,
                state,
                onTemplateSelected,
                onUsernameChange,
                onPasswordChange,
                showTemplatePicker,
                onProfileSelected,
                onLimitEnabledToggled,
                onLimitValueChanged,
                onLimitUnitChanged,
                onLimitUptimeEnabledToggled,
                onLimitUptimeValueChanged,
                onLimitUptimeUnitChanged,
                onDismiss,
                onGenerate,
                previewBitmap,
                successPassword,
                context,
                noticesText,
                onShare,
                onAddToCustomer
            )()
        },
        shape = RoundedCornerShape(28.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp,
    )
}

/**
 * Hotspot copy of the field-text rule: the first non-blank text, badge or field-box element bound
 * to the field, else defaults[field].
 */
internal fun resolveHotspotFieldText(ec: InterfaceInfo, defaults: Map<BoundField, String>, field: BoundField): String? {
    val tpl = ec.template
    for (el in tpl.elements) {
        when (el) {
            is CardElement.TextElement     -> if (el.boundField == field && !el.staticText.isBlank()) return el.staticText
            is CardElement.BadgeElement    -> if (el.boundField == field && !el.text.isBlank())       return el.text
            is CardElement.FieldBoxElement -> if (el.boundField == field && !el.label.isBlank())      return el.label
            else -> {}
        }
    }
    // The result is null only if neither the template nor the defaults map provides text.
    return defaults[field]
}


// ─── Shared card renewal controls ─────────────────────────────────────────────
// Shows a renewal button, or the renewal options while a renewal is in progress.

@Composable
@JvmName("cardRenewalControls")
internal fun CardRenewalControls(
    previousProfile: String?,
    state: CardRenewalUiState,
    onRenew: () -> Unit,
    onChoiceChanged: (CardRenewalChoice) -> Unit,
    onOtherProfileSelected: (String) -> Unit,
    onProfileConfirm: () -> Unit,
    onCancel: () -> Unit,
    onAddToCustomer: (LedgerPrefill) -> Unit,
) {
    // Has two exclusive states. While state.visible is false, only a full-width renew button
    // calling onRenew is shown. Once visible, an options card is shown instead, and onRenew is no
    // longer reachable here.
    if (!state.visible) {
        // Initial state — show the trigger button
        androidx.compose.material3.Button(
            onClick = onRenew,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                containerColor = LocalExtColors.current.success,
                contentColor = Color.White
            )
        ) {
            // The icon has no content description because the text label next to it names the
            // action.
            androidx.compose.material3.Icon(Icons.Rounded.Autorenew, contentDescription = null,
                modifier = Modifier.size(14.dp))
            androidx.compose.foundation.layout.Spacer(Modifier.width(6.dp))
            Text(stringResource(R.string.dashboard_renewal_card), fontSize = 11.sp)
        }
        // The early return keeps the options card from composing alongside the trigger button.
        return
    }

    // Renewal open — show the options card

    androidx.compose.material3.Card(
        shape = RoundedCornerShape(16.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = androidx.compose.material3.MaterialTheme.colorScheme.secondaryContainer
                .copy(alpha = 0.6f)
        ),
    ) {
        // The named arguments (onChoiceSelected, onProfileSelected, onAddCardWithPackage,
        // onConfirm) do not match this function's parameters. This call therefore resolves to
        // another CardRenewalControls overload rather than recursing into this one.
        CardRenewalControls(
            previousProfile = previousProfile,
            state = state,
            onCancel = onCancel,
            onChoiceSelected = onChoiceChanged,
            onProfileSelected = onOtherProfileSelected,
            onAddCardWithPackage = onAddToCustomer,
            onConfirm = onProfileConfirm
        )
    }
}

// ─── Diagnostic report dialog ─────────────────────────────────────────────────

@Composable
internal fun DiagAlert(text: String) {
    // Danger-coloured, medium-weight small text for a failed diagnostic check.
    Text(
        text = text,
        color = LocalExtColors.current.danger,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.labelSmall
    )
}

@Composable
internal fun DiagOk(text: String) {
    // Success-coloured small text for a passing check, at regular weight so alerts stand out more.
    Text(
        text = text,
        color = LocalExtColors.current.success,
        fontSize = 10.sp,
        style = MaterialTheme.typography.labelSmall
    )
}

/**
 * Wraps the diagnostic report in a dialog whose only button is a close button. The body, including
 * any apply-fix actions that call onApplyFix, is produced by DiagnosticReportDialogBody.
 */
@Composable
internal fun DiagnosticReportDialog(
    state: DashboardUiState,
    onDismiss: () -> Unit,
    onApplyFix: (String) -> Unit
) {
    val report = state.diagnosticReport
    // The scroll position is created here and passed down, so it survives recomposition of the
    // body for as long as the dialog stays shown.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val noticesText = LocalNotificationText.current

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogCloseButton(onDismiss) },
        text = { DiagnosticReportDialogBody(scrollState, state, report, context, noticesText, onApplyFix).Content() },
        shape = RoundedCornerShape(24.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 4.dp
    )
}

/**
 * Lists active hotspot clients with search, sorting and a disconnect confirmation. The body only
 * sets the shared flags (query, confirm flag, target client, pending action). The second
 * AlertDialog below reads them and calls onDisconnect.
 */
@Composable
internal fun HotspotActiveClientsDialog(
    clients: List<HotspotActiveClient>,
    usesV7Url: Boolean,
    baseUrl: String?,
    onRefresh: () -> Unit,
    onDisconnect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The search text is raw input. It is trimmed and lowercased only when filtering.
    val searchQuery = remember { mutableStateOf("") }
    val sortBy = remember { mutableStateOf(HotspotClientSort.NAME) }
    val clientToDisconnect = remember { mutableStateOf<HotspotActiveClient?>(null) }
    // showConfirm and clientToDisconnect are set together by the body and cleared together by
    // every exit path of the confirm dialog.
    val showConfirm = remember { mutableStateOf(false) }
    val pendingAction = remember { mutableStateOf<HotspotSelectedActionType?>(null) }

    // Recomputed on each recomposition. Example: " AB:CD " becomes "ab:cd".
    val query = searchQuery.value.trim().lowercase()
    val sortOrder = sortBy.value
    // Keyed on the client list, normalised query and sort order, so filtering and sorting run
    // again only when one of them changes.
    val filteredClients = remember(clients, query, sortOrder) {
        // A blank query keeps every client. Otherwise a client matches when its user, IP or MAC
        // contains the query, ignoring case. Null fields count as empty strings and never match a
        // non-empty query.
        val filtered = if (query.isBlank()) clients else clients.filter { c ->
            (c.user ?: "").lowercase().contains(query) ||
            (c.ip ?: "").lowercase().contains(query) ||
            (c.mac ?: "").lowercase().contains(query)
        }
        when (sortBy.value) {
            // Orders clients by user name, then by IP, with null treated as "". Clients without a
            // user name therefore sort first.
            HotspotClientSort.NAME -> filtered.sortedWith(
                compareBy<HotspotActiveClient>({ it.user ?: "" }, { it.ip ?: "" })
            )
            // Heaviest total traffic comes first. Null counters count as 0. Example: out 300 and
            // in null gives 300, which sorts after out 100 plus in 500, which gives 600.
            HotspotClientSort.TRAFFIC -> filtered.sortedByDescending { (it.bytesOut ?: 0L) + (it.bytesIn ?: 0L) }
        }
    }

    // The main list dialog puts refresh in the confirm slot and close in the dismiss slot.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogRefreshButton(onRefresh, usesV7Url)
        },
        dismissButton = {
            DialogCloseButton(onDismiss)
        },
        title = {
            HotspotActiveClientsTitle()
        },
        text = {
            HotspotClientsBody(
                usesV7Url,
                baseUrl,
                filteredClients,
                searchQuery,
                showConfirm,
                clientToDisconnect,
                pendingAction
            )()
        }
    )

    // The confirmation is a second dialog composed on top of the list whenever the body sets
    // showConfirm.
    if (showConfirm.value) {
        // Read once per recomposition and may be null. Both the buttons and the label receive the
        // same value.
        val target = clientToDisconnect.value
        // Dismissing outside the dialog cancels: it clears both the flag and the chosen client,
        // and does not call onDisconnect.
        AlertDialog(
            onDismissRequest = { showConfirm.value = false; clientToDisconnect.value = null },
            confirmButton = {
                DisconnectConfirmButton(
                    usesV7Url,
                    target,
                    onDisconnect,
                    showConfirm,
                    clientToDisconnect
                )
            },
            dismissButton = {
                DisconnectCancelButton(
                    showConfirm,
                    clientToDisconnect
                )
            },
            title = {
                DisconnectConfirmTitle()
            },
            text = {
                DisconnectTargetLabel(target)
            }
        )
    }
}

/**
 * Card lookup dialog for the non-V7 flow. Search, result list, details and renewal are all driven
 * by state inside QueryCardDialogContent, and the dialog's own button slots are empty.
 */
@Composable
@JvmName("queryCardDialog")
internal fun QueryCardDialog(
    state: DashboardUiState,
    onDismiss: () -> Unit,
    onUsernameChange: (String) -> Unit,
    onQuery: () -> Unit,
    onUserSelected: (CardDetails) -> Unit,
    onBackToList: () -> Unit,
    onOpenRenewal: () -> Unit,
    onRenewalChoiceChanged: (CardRenewalChoice) -> Unit,
    onRenewalProfileSelected: (String) -> Unit,
    onConfirmRenewal: () -> Unit,
    onAddToCustomer: (LedgerPrefill) -> Unit
) {
    // The scroll state is created outside the content, so the scroll position is kept while the
    // content recomposes between list and detail views.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val noticesText = LocalNotificationText.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            QueryCardDialogContent(
                scrollState,
                state,
                onUsernameChange,
                onDismiss,
                onQuery,
                onUserSelected,
                onBackToList,
                onOpenRenewal,
                onRenewalChoiceChanged,
                onRenewalProfileSelected,
                onConfirmRenewal,
                onAddToCustomer,
                context,
                noticesText
            )()
        },
        shape = RoundedCornerShape(24.dp),
        containerColor = MaterialTheme.colorScheme.surface,
    )
}

/**
 * V7 lookup dialog. It mirrors QueryCardDialog, but selection yields a UserManagerUser and the
 * search callback is onSearch.
 */
@Composable
@JvmName("queryCardV7Dialog")
internal fun QueryCardV7Dialog(
    state: DashboardUiState,
    onDismiss: () -> Unit,
    onUsernameChange: (String) -> Unit,
    onSearch: () -> Unit,
    onUserSelected: (UserManagerUser) -> Unit,
    onBackToList: () -> Unit,
    onOpenRenewal: () -> Unit,
    onRenewalChoiceChanged: (CardRenewalChoice) -> Unit,
    onRenewalProfileSelected: (String) -> Unit,
    onConfirmRenewal: () -> Unit,
    onAddToCustomer: (LedgerPrefill) -> Unit,
) {
    // The scroll position is created here so that it survives content recomposition while the
    // dialog is open.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val noticesText = LocalNotificationText.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            QueryCardV7DialogContent(
                scrollState,
                state,
                onBackToList,
                context,
                onOpenRenewal,
                onRenewalChoiceChanged,
                onRenewalProfileSelected,
                onConfirmRenewal,
                onDismiss,
                onAddToCustomer,
                onUsernameChange,
                onSearch,
                onUserSelected
            )()
        },
        shape = RoundedCornerShape(24.dp),
        containerColor = MaterialTheme.colorScheme.surface,
    )
}


/**
 * Shows nothing at all, not even the title or spacer, for an empty list. Otherwise it shows a bold
 * title followed by one bullet line per item.
 */
@Composable
@JvmName("recommendationGroup")
internal fun RecommendationGroup(title: String, items: List<String>) {
    if (items.isEmpty()) return
    Spacer(Modifier.height(4.dp))
    Text(
        text = title,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium
    )
    // Items are shown in list order with a leading bullet. Duplicates are shown as many times as
    // they appear.
    items.forEach { item ->
        Text(
            text = "• $item",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Lets the user choose one shortcut to pin. Only shortcuts allowed by the capabilities derived
 * from the firmware version and URL flag are offered. The pinned value is passed in so the content
 * can mark the current choice.
 */
@Composable
internal fun ShortcutPickerDialog(
    pinned: String?,
    firmwareVersion: String?,
    usesV7Url: Boolean,
    onSelect: (String?) -> Unit,
    onDismiss: () -> Unit
) {
    val all = ShortcutRegistry.all
    // The capabilities are resolved from the firmware version string, which may be null, together
    // with the V7 URL flag, and then drive which shortcuts are listed.
    val routeCaps = RouterOsCapabilities.resolve(firmwareVersion, usesV7Url)
    val available = ShortcutRegistry.availableFor(routeCaps)
    // The selection is reduced to the shortcut's route before reaching onSelect. A null selection
    // is forwarded as null.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { DialogCloseButton(onDismiss) },
        title = { (ShortcutPickerTitle.INSTANCE as @Composable () -> Unit)() },
        text = { ShortcutPickerContent(
            pinned,
            { onSelect(it?.route) },
            available
        )() }
    )
}

/**
 * Picker dialog for choosing which MikroTik interface the Traffic Speed card
 * monitors.
 */
@Composable
internal fun TrafficInterfacePickerDialog(
    current: String,
    interfaces: List<String>,
    usesV7Url: Boolean,
    baseUrl: String?,
    onRefresh: () -> Unit,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Refresh sits in the confirm slot and close in the dismiss slot. Choosing an interface goes
    // straight to onSelect from the content.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogRefreshButton(onRefresh, usesV7Url) },
        dismissButton = { DialogCloseButton(onDismiss) },
        title = { TrafficInterfacePickerTitle() },
        text = { InterfacePickerContent(
            usesV7Url,
            baseUrl,
            current,
            interfaces,
            onSelect
        ) }
    )
}

/**
 * Card-details panel shown inside the V7 card query result dialog.
 */
@Composable
internal fun V7CardDetailsContent(
    user: CardDetails,
    v7UsesV7Url: Boolean,
    onAddToCustomer: () -> Unit,
    context: Context
) {
    // Derives a status label and colour from the card's fields before handing everything to
    // V7CardDetailsBody.
    val noticesText = LocalNotificationText.current
    val pState = user.profileState
    val bytesOut = user.totalUploadBytes
    val bytesIn = user.totalDownloadBytes
    val firstUse = user.isUsed
    val expired = user.isExpired
    val disabled = user.disabled

    // The checks run in priority order. The profile state string is compared case-insensitively
    // first, then the disabled flag, the expired flag, and the isUsed flag. Example: profile state
    // "Waiting" on a disabled card gives the waiting label, not the disabled one.
    val cardState = when {
        pState?.lowercase() == "running" -> stringResource(R.string.um_v7_running_exhausted)
        pState?.lowercase() == "used" -> stringResource(R.string.dashboard_card_expired)
        pState?.lowercase() == "waiting" -> stringResource(R.string.dashboard_41)
        disabled -> stringResource(R.string.settings_disabled)
        // expired == true treats a null value as not expired.
        expired == true -> stringResource(R.string.dashboard_card_expired)
        firstUse -> stringResource(R.string.um_badge_users)
        else -> stringResource(R.string.dashboard_card_new)
    }
    val extColors = LocalExtColors.current
    // The colour order differs from the label order. Disabled or expired is checked before "used",
    // but both branches give the error colour, so the result is the same. Example: state null, not
    // disabled, not expired, isUsed true gives the warning colour.
    val stateColor = when {
        pState?.lowercase() == "running" -> MaterialTheme.colorScheme.error
        pState?.lowercase() == "waiting" -> extColors.info
        disabled || expired == true -> MaterialTheme.colorScheme.error
        pState?.lowercase() == "used" -> MaterialTheme.colorScheme.error
        firstUse -> extColors.warning
        else -> extColors.info
    }
    val downloadText = CardShareUtils.formatNullableBytes(bytesIn)
    val uploadText = CardShareUtils.formatNullableBytes(bytesOut)
    // Null byte counters count as 0 in the total, while each single value is passed to
    // formatNullableBytes as is.
    val totalText = CardShareUtils.formatNullableBytes((bytesIn ?: 0L) + (bytesOut ?: 0L))

    // The add-to-customer button appears only when v7UsesV7Url is true, above the details card and
    // followed by a 10dp gap.
    if (v7UsesV7Url) {
        OutlinedButton(
            onClick = onAddToCustomer,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        ) { AddToCustomerButtonLabel() }
        Spacer(Modifier.height(10.dp))
    }

    androidx.compose.material3.Card(
        shape = RoundedCornerShape(16.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        elevation = androidx.compose.material3.CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The derived text and colour are passed down together with the raw user, so the body can
        // show fields not computed here.
        V7CardDetailsBody(user, cardState, downloadText, uploadText, totalText, stateColor, context, noticesText)
    }
}


/**
 * Label on the left and value on the right. weight(1f, fill = false) lets a long value take at
 * most the remaining width and wrap, without pushing the title out. A null valColor uses the
 * theme's onSurface colour.
 */
@Composable
internal fun DiagRow(
    title: String,
    value: String,
    valColor: Color? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            style = MaterialTheme.typography.labelSmall
        )
        Text(
            text = value,
            color = valColor ?: MaterialTheme.colorScheme.onSurface,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1f, fill = false),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * The label and value stack takes all width left after the spacer and button, thanks to
 * weight(1f). The action button is capped at 28dp tall with tight padding so the row stays
 * compact. With enabled false, the button is shown but ignores taps.
 */
@Composable
internal fun DiagRowWithAction(
    label: String,
    value: String,
    actionLabel: String,
    enabled: Boolean,
    onClick: () -> Unit,
    valueColor: Color? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                text = value,
                color = valueColor ?: MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(Modifier.width(8.dp))
        Button(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier.heightIn(max = 28.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.85f),
                contentColor = MaterialTheme.colorScheme.onPrimary
            ),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)
        ) {
            DiagActionButtonContent(actionLabel)
        }
    }
}

/**
 * Wraps diagnostic content in a card tinted by color: the background at 5% alpha and a 0.5dp
 * border at 20% alpha. The header and content layout come from DiagSectionContent.
 */
@Composable
internal fun DiagSection(
    icon: ImageVector,
    title: String,
    color: Color,
    content: @Composable ColumnScope.() -> Unit
) {
    androidx.compose.material3.Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = color.copy(alpha = 0.05f)
        ),
        border = BorderStroke(0.5.dp, color.copy(alpha = 0.2f))
    ) {
        // The card's ColumnScope is passed as the receiver, so the caller's content lays out as a
        // column inside the card.
        DiagSectionContent(content, icon, color, title)(this)
    }
}

// Shorthand for [DiagSection].
@Composable
internal fun DiagSectionBlock(
    icon: ImageVector,
    title: String,
    color: Color,
    content: @Composable ColumnScope.() -> Unit
) {
    // Forwards its arguments unchanged and in the same order.
    DiagSection(icon, title, color, content)
}

/**
 * Runs once for each newly generated card: hides the keyboard and announces the card. Nothing
 * happens while no card has been generated.
 */
private fun handleGeneratedCard(
    username: String?,
    keyboardController: SoftwareKeyboardController?,
    context: Context,
    notifications: NotificationQueue
) {
    // A null username means no card has been generated yet or the result was cleared. Nothing is
    // hidden or posted in that case.
    if (username == null) return
    // The controller can be null when no software keyboard controller is available, and the safe
    // call then skips hiding.
    keyboardController?.hide()
    // The notice is posted every time the caller's effect runs with a non-null username, so each
    // new username yields one success toast.
    notifications.post(context.getString(R.string.dashboard_generate_success), ToastType.SUCCESS)
}
