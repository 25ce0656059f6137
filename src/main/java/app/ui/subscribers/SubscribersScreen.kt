/*
 * Renders the subscriber list for the current router and backend from the view model's UI state,
 * and layers dialogs on top for diagnosis, delete confirmation and action preview, each shown only
 * while its state field is non-null. Screen-local choices such as query, filter, selection,
 * expansion and the open diagnosis are held in saveable state, so they are restored when the
 * screen is recreated. A saved diagnosis is stored as a JSON key and reopened once a row with the
 * same key is listed again. The backends offered depend on router capabilities, and that list is
 * passed back to the view model. Small helpers map backends and symptoms to display strings.
 */
package app.ui.subscribers

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberSummary
import app.subscriber.SymptomType
import app.theme.extColors
import org.json.JSONArray
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterCapability
import com.galnemex.mikrotik.data.model.RouterOsCapabilities

/**
 * Small rounded label chip; a 50 percent corner radius gives fully round ends whatever the text
 * length.
 */
@Composable
fun RouterLabelPill(label: String) {
    Surface(
        shape = RoundedCornerShape(50),
        color = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Shows the diagnosis dialog and, when the state has a diagnostic preview, a second dialog above
 * it; dismissing that preview calls clearSelection instead of onDismiss, so the diagnosis dialog
 * stays open. The expanded flag uses remember, not rememberSaveable, so it goes back to collapsed
 * when the dialog is recreated.
 */
@Composable
fun SubscriberDiagnosisDialog(
    viewModel: SessionViewModel,
    state: DiagnosisState,
    onDismiss: () -> Unit,
) {
    val isExpanded = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DiagnosisConfirmButton(state = state, viewModel = viewModel) },
        dismissButton = { DiagnosisDismissButton(state = state, onDismiss = onDismiss) },
        title = { DiagnosisTitle(state = state) },
        text = { DiagnosisContent(state = state, viewModel = viewModel, isExpanded = isExpanded) },
    )

    // This dialog is composed after the first one, so it appears on top of it.
    state.diagnosticPreview?.let { preview ->
        AlertDialog(
            onDismissRequest = viewModel::clearSelection,
            confirmButton = { DiagnosisPreviewConfirmButton(state = state, viewModel = viewModel) },
            dismissButton = { DiagnosisPreviewDismissButton(state = state, viewModel = viewModel) },
            title = { DiagnosisPreviewTitle(state = state) },
            text = { DiagnosisPreviewContent(preview = preview, state = state) },
        )
    }
}

/**
 * Card for one subscriber; the tri-state disabled flag picks both the status text and the color
 * passed to the body, for example null gives the unknown label on the surface color.
 */
@Composable
fun SubscriberSummaryCard(
    subscriber: SubscriberSummary,
    showRouterLabel: Boolean,
    onClick: () -> Unit,
    canToggle: Boolean,
    isExpanded: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onToggle: () -> Unit,
) {
    val statusLabel =
        when (subscriber.disabled) {
            true -> stringResource(R.string.w2_disabled)
            false -> stringResource(R.string.w2_enabled)
            null -> stringResource(R.string.w2_unknown)
        }
    val containerColor =
        when (subscriber.disabled) {
            true -> MaterialTheme.colorScheme.errorContainer
            false -> MaterialTheme.extColors.success
            null -> MaterialTheme.colorScheme.surface
        }

    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        SubscriberCardBody(
            subscriber = subscriber,
            showRouterLabel = showRouterLabel,
            title = statusLabel,
            containerColor = containerColor,
            canToggle = canToggle,
            isExpanded = isExpanded,
            onEdit = onEdit,
            onDelete = onDelete,
            onToggle = onToggle,
        )
    }
}

@Composable
fun SubscribersScreen(
    vm: SessionViewModel,
    navController: NavController,
    padding: PaddingValues,
    capabilities: RouterOsCapabilities?,
) {
    // Collecting as state recomposes the screen on every new UI state the view model emits.
    val state by vm.uiState.collectAsState()
    val query = rememberSaveable { mutableStateOf("") }
    val filter = rememberSaveable { mutableStateOf<Boolean?>(null) }
    // Holds the selected subscriber IDs as a set, so selecting the same ID twice has no effect.
    val selected = rememberSaveable { mutableStateOf<Set<String>>(emptySet()) }
    val isExpanded = remember { mutableStateOf(false) }
    val isExpandedRouterId = rememberSaveable { mutableStateOf<String?>(null) }
    // Holds the JSON key from toLogicInput for the open diagnosis; an empty string means none is
    // saved.
    val diagnosisKey = rememberSaveable { mutableStateOf("") }
    val diagnosisSymptom = rememberSaveable { mutableStateOf<SymptomType?>(null) }
    val diagnosisAutoRun = rememberSaveable { mutableStateOf(false) }

    // Reopens the saved diagnosis once its subscriber is listed again.
    LaunchedEffect(diagnosisKey.value, state.routerKey, state.rows, state.routerLabel) {
        val key = diagnosisKey.value
        // An empty key means no diagnosis was saved, and a non-null diagnosisRow means the dialog
        // is already showing, so a rerun is skipped in both cases.
        if (key.isEmpty() || state.diagnosisRow != null) return@LaunchedEffect
        // When no listed row matches yet, nothing happens; the effect runs again when rows, router
        // key or router label change.
        val subscriber = state.rows.firstOrNull { it.toLogicInput() == key } ?: return@LaunchedEffect
        vm.diagnose(subscriber, diagnosisSymptom.value, diagnosisAutoRun.value)
    }
    // Runs after every composition, so whenever no diagnosis row is open the saved symptom and
    // auto-run flag go back to their defaults.
    SideEffect {
        if (state.diagnosisRow == null) {
            diagnosisSymptom.value = null
            diagnosisAutoRun.value = false
        }
    }

    // User Manager backends are only offered when the router may support them.
    val allowedSources = remember(capabilities) {
        buildList {
            add(DiagnosisSource.HOTSPOT)
            // Null capabilities count as unknown, so both User Manager sources are kept; for
            // example, known capabilities without legacy support give HOTSPOT, UM7, PPP.
            val legacyUnsupported = capabilities != null &&
                !capabilities.isPotentiallySupported(RouterCapability.LEGACY_USER_MANAGER)
            val modernUnsupported = capabilities != null &&
                !capabilities.isPotentiallySupported(RouterCapability.MODERN_USER_MANAGER)
            if (!legacyUnsupported) add(DiagnosisSource.UM6)
            if (!modernUnsupported) add(DiagnosisSource.UM7)
            add(DiagnosisSource.PPP)
        }
    }

    // Re-checked when the allowed sources change, so the listed backend stays one the router may
    // offer once capabilities load.
    LaunchedEffect(allowedSources) { vm.onSourcesChanged(allowedSources) }

    val source = state.source
    // Keyed on router and source, so switching either one collapses any expanded card.
    val expandedId = rememberSaveable(state.routerKey, source) { mutableStateOf<String?>(null) }
    // The identity list is rebuilt only when the rows list changes, not on every recomposition.
    val subscriberIds = remember(state.rows) { state.rows.map { it.identity } }
    // Maps each backend to a fixed string key passed to the content; the when has no else branch,
    // so adding a DiagnosisSource value forces a new entry here.
    val backendKey =
        when (source) {
            DiagnosisSource.HOTSPOT -> "hotspot"
            DiagnosisSource.UM6 -> "user_manager"
            DiagnosisSource.UM7 -> "user_manager_v7"
            DiagnosisSource.PPP -> "broadband"
        }

    BoxWithConstraints(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
    ) {
        SubscribersContent(
            source = source,
            subscriberIds = subscriberIds,
            expandedId = expandedId,
            isExpandedRouterId = isExpandedRouterId,
            state = state,
            selected = selected,
            filter = filter,
            vm = vm,
            navController = navController,
            backendKey = backendKey,
            isExpanded = isExpanded,
            allowedSources = allowedSources,
            query = query,
            diagnosisSymptom = diagnosisSymptom,
            diagnosisAutoRun = diagnosisAutoRun,
            diagnosisKey = diagnosisKey,
        )
    }

    // The dismiss handler clears the saved key before telling the view model, so the restore
    // effect above cannot reopen the dialog.
    if (state.diagnosisRow != null) {
        SubscriberDiagnosisDialog(
            viewModel = vm,
            state = state,
            onDismiss = {
                diagnosisKey.value = ""
                vm.dismissDiagnosis()
            },
        )
    }

    // A delete confirmation is shown while a delete target is set; tapping outside calls
    // clearWarning.
    state.deleteTarget?.let { target ->
        AlertDialog(
            onDismissRequest = vm::clearWarning,
            confirmButton = { DeleteConfirmButton(vm = vm, state = state) },
            dismissButton = { DeleteDismissButton(vm = vm, state = state) },
            title = { DeleteTitle() },
            text = { DeleteText(target = target, state = state) },
        )
    }

    // An action preview is shown while one is pending; tapping outside calls resetState.
    state.preview?.let { preview ->
        AlertDialog(
            onDismissRequest = vm::resetState,
            confirmButton = { ActionPreviewConfirmButton(vm = vm, state = state) },
            dismissButton = { ActionPreviewDismissButton(vm = vm, state = state) },
            title = { ActionPreviewTitle(preview = preview) },
            text = { SubscriberActionPreview(preview = preview, state = state) },
        )
    }
}

/**
 * Builds a stable identity key by encoding router key, source name, ID, customer and scope as a
 * JSON array in that order. JSON quoting keeps the fields apart even if a value contains commas;
 * for example, the strings r1, HOTSPOT, 7, c and s encode to ["r1","HOTSPOT","7","c","s"].
 * Changing the order or fields would stop saved keys from matching rows after restore.
 */
fun SubscriberSummary.toLogicInput(): String = JSONArray(
    listOf(
        identity.routerKey,
        identity.source.name,
        identity.id,
        identity.customer,
        scope,
    ),
).toString()

/**
 * Resolves the display name of a backend through string resources, so it must be called from
 * composition.
 */
@Composable
fun backendLabel(type: DiagnosisSource): String = stringResource(
    when (type) {
        DiagnosisSource.HOTSPOT -> R.string.h1_backend_hotspot
        DiagnosisSource.UM6 -> R.string.h1_backend_um6
        DiagnosisSource.UM7 -> R.string.h1_backend_um7
        DiagnosisSource.PPP -> R.string.h1_backend_pppoe
    },
)

/**
 * Returns a resource ID rather than text, so callers outside composition can still pick the
 * symptom title.
 */
fun symptomTitleRes(symptom: SymptomType): Int = when (symptom) {
    SymptomType.LOGIN -> R.string.sd_login
    SymptomType.NO_INTERNET -> R.string.sd_no_internet
    SymptomType.DISCONNECTS -> R.string.sd_disconnects
    SymptomType.CHECK -> R.string.sd_check
}
