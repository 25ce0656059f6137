/*
 * Builds the hotspot card generator screen from the ViewModel's state and sends every edit back to
 * it. The form is a scrolling column of sections that read the collected state and call the
 * ViewModel's setters. The generate button only opens the confirmation, and its OK runs
 * CardGenerateAction. When a run sets printNow with its users, an effect renders them to a PDF on
 * the IO dispatcher and reports the result through onPdfExported, which clears printNow so the
 * export is not repeated. Progress and message dialogs are drawn over the form from the same
 * state, and the JvmName annotation fixes the Java class name that holds these top-level
 * functions.
 */
@file:JvmName("HotspotCardGeneratorScreenKt")

package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.export.CardPdfRenderer
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BuiltInTemplates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The hotspot card generator: profile and server, card numbers, data and time limits, the card
 * information and the print template. Generation goes through [CardGenerateAction] after the
 * confirmation; a finished run's users are written to a PDF, which is then reported back through
 * [CardGeneratorViewModel.onPdfExported].
 */
@Composable
fun HotspotCardGeneratorScreen(navController: NavController, viewModel: CardGeneratorViewModel, paddingValues: PaddingValues) {
    // Recomposes the screen on every new state snapshot.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Both flags are remembered, so they survive recomposition but reset when the screen leaves
    // the composition.
    val menuExpanded = remember { mutableStateOf(false) }
    val confirmVisible = remember { mutableStateOf(false) }
    // Built once per ViewModel and given the same confirmVisible flag that the dialog reads.
    val generate = remember(viewModel) { CardGenerateAction(viewModel, confirmVisible, 0) }

    // Runs menu action 0 once per ViewModel; a new ViewModel cancels the old effect and runs it
    // again.
    LaunchedEffect(viewModel) { MenuActionHandler(viewModel, 0).invoke() }

    // The export runs once per handed-over batch of users.
    LaunchedEffect(state.printNow, state.generatedUsers) {
        // Reads the flow directly for the freshest snapshot instead of the state captured by this
        // composition.
        val current = viewModel.state.value
        // Once onPdfExported sets printNow to false, the effect restarts on the changed key and
        // stops here, so the same users are not exported twice.
        if (!current.printNow || current.generatedUsers.isEmpty()) return@LaunchedEffect
        val outcome = runCatching {
            // Rendering runs on the IO dispatcher, which keeps the file work off the main thread.
            withContext(Dispatchers.IO) {
                // Without a chosen template the built-in default is used. Each optional text is
                // passed only when its show flag is on: with showPrice false, the price goes as
                // null.
                CardPdfRenderer(context).renderTemplatePdf(
                    users = current.generatedUsers,
                    template = current.selectedAdvancedTemplate ?: BuiltInTemplates.galnemexDefault(),
                    displayName = current.selectedProfileName,
                    networkName = current.networkName.takeIf { current.showNetworkName },
                    duration = current.duration.takeIf { current.showDuration },
                    price = current.price.takeIf { current.showPrice },
                    dataLimit = current.dataLimit.takeIf { current.showDataLimit },
                    extra1 = current.extra1.takeIf { current.showExtra1 },
                    extra2 = current.extra2.takeIf { current.showExtra2 },
                    destinationFolder = null,
                )
            }
        }
        // Success reports the file's URI as the path; failure reports the exception's localized
        // message, or its toString when that message is null.
        outcome.fold(
            onSuccess = { viewModel.onPdfExported(null, it.uri.toString()) },
            onFailure = { viewModel.onPdfExported(it.localizedMessage ?: it.toString(), null) },
        )
    }

    // Modifier order matters here: the outer padding keeps the scrolling area inside the given
    // insets, while the padding after verticalScroll moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The arguments are positional: back, menu state, menu toggle, designer route, archive
        // route.
        HeroHeader(
            { navController.popBackStack() },
            menuExpanded.value,
            { setFlagState(menuExpanded, it) },
            { navController.navigate("template_gallery") },
            { navController.navigate("pdf_archive") },
        )
        CardPrintSection(state, viewModel)
        CardPrintPanel(state, viewModel)
        CardPrintControls(state, viewModel)
        TemplatePreviewSection(state, viewModel, navController)
        // Only opens the confirmation. Because the button is disabled while a run works, it cannot
        // ask for a second run.
        Button(
            onClick = { setFlagState(confirmVisible, true) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isWorking,
            shape = RoundedCornerShape(12.dp),
        ) {
            Text(stringResource(if (state.isWorking) R.string.generating else R.string.generate))
        }
    }

    // OK starts the run through the action built above; cancel only hides the dialog.
    ConfirmPrintDialog(confirmVisible.value, state, { generate.invoke() }, { setFlagState(confirmVisible, false) })
    // Shown only once the run knows its total. An empty dismiss handler and no buttons keep it
    // open until isWorking goes false.
    if (state.isWorking && state.progressTotal > 0) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            title = { Text(stringResource(R.string.card_progress_title)) },
            text = { ProgressContent(viewModel.state.collectAsState()) },
        )
    }
    // Error wins over alert, and alert over toast. Both dismiss paths clear all three, so a lower
    // message hidden behind an error is dropped with it.
    val message = state.error ?: state.alertMessage ?: state.toastMessage
    // Held back while a run works, so it never stacks over the progress dialog.
    if (message != null && !state.isWorking) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissError(); viewModel.dismissToast() },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissError(); viewModel.dismissToast() }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            text = { Text(message) },
        )
    }
}

/** Header card: back button, the screen title and the overflow menu. */
@Composable
fun HeroHeader(
    onBack: () -> Unit,
    menuExpanded: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    onOpenDesigner: () -> Unit,
    onOpenArchive: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        // The header content takes its arguments in a different order than this function: back,
        // designer, archive, menu toggle, then the menu state.
        HotspotHeroHeaderContent(onBack, onOpenDesigner, onOpenArchive, onMenuExpandedChange, menuExpanded).invoke(this)
    }
}

/** Profile and server, then the card numbers. */
@Composable
fun CardPrintSection(state: CardPrintUiState, viewModel: CardGeneratorViewModel) {
    IconSectionCard(stringResource(R.string.label_profile), AppIcons.profileIcon()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ChoiceField(stringResource(R.string.label_profile), state.selectedProfileName, state.profiles, viewModel::setSelectedProfile)
            // An empty option is put first as the all-servers choice, and a blank selection is
            // shown with that label.
            ChoiceField(
                stringResource(R.string.w2_hotspot_server),
                state.selectedServer.ifBlank { stringResource(R.string.card_all_servers) },
                listOf("") + state.servers,
                viewModel::setSelectedServer,
            )
            GenerationDataContent(state, viewModel)
        }
    }
}

/** The data and time limits of the cards. */
@Composable
fun CardPrintPanel(state: CardPrintUiState, viewModel: CardGeneratorViewModel) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // Both cards sit in the Card's column, one under the other.
        HotspotSettingsCard(state, viewModel)
        HotspotSettingsCard2(state, viewModel)
    }
}

/** Which values the card shows, and their text. */
@Composable
fun CardPrintControls(state: CardPrintUiState, viewModel: CardGeneratorViewModel) {
    IconSectionCard(stringResource(R.string.card_section_card_info), AppIcons.profileIcon()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            CardInfoFieldsContent(state, viewModel)
        }
    }
}

/** The print template choice and the way to the designer. */
@Composable
fun TemplatePreviewSection(state: CardPrintUiState, viewModel: CardGeneratorViewModel, navController: NavController) {
    IconSectionCard(stringResource(R.string.card_action_design_template), AppIcons.templateIcon()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Selection goes through selectTemplate, which looks the name up in a coroutine, so
            // the shown name changes only once that lookup returns.
            CombinedTemplateSelector(
                onSelect = viewModel::selectTemplate,
                selectedTemplateName = state.selectedTemplateName,
                selectedProfileName = state.selectedProfileName,
                advancedTemplateNames = state.advancedTemplateNames,
                isAdvancedTemplate = state.isAdvancedTemplate,
            )
            // Opens the same route as the header's designer entry.
            OutlinedButton(
                onClick = { navController.navigate("template_gallery") },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
            ) {
                Text(stringResource(R.string.card_template_open_designer))
            }
        }
    }
}

/** Asks before generating, listing the profile, numbers, server and limits. */
@Composable
fun ConfirmPrintDialog(visible: Boolean, state: CardPrintUiState, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Nothing is drawn while the dialog is hidden, so it leaves the composition entirely.
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(R.string.card_confirm_title)) },
        text = { ConfirmPrintDialogContent(state) },
        shape = RoundedCornerShape(20.dp),
    )
}

/** The data limit: amount and MB or GB. */
@Composable
internal fun HotspotSettingsContent(settings: CardPrintUiState, callbacks: CardGeneratorViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The number keyboard only shapes input; whatever text arrives is stored as the limit
        // value.
        OutlinedTextField(
            value = settings.limitValue,
            onValueChange = callbacks::setLimitValue,
            modifier = Modifier.weight(1f),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        // Menu actions 2 and 3 set MB and GB.
        listOf("MB" to R.string.label_mb, "GB" to R.string.label_gb).forEachIndexed { index, (unit, label) ->
            FilterChip(
                selected = settings.limitUnit == unit,
                onClick = remember(callbacks) { MenuActionHandler(callbacks, 2 + index) },
                label = { Text(stringResource(label)) },
            )
        }
    }
}

/** A read-only field that opens a menu of [options]; an empty option stands for "all". */
@Composable
private fun ChoiceField(label: String, value: String, options: List<String>, onChoose: (String) -> Unit) {
    // The open state is local to each field, so two fields never share one menu.
    val expanded = remember { mutableStateOf(false) }
    // The Box anchors the dropdown to the text field.
    Box(Modifier.fillMaxWidth()) {
        // Read-only with a no-op change handler: the value comes only from a menu choice.
        OutlinedTextField(
            value = value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = {
                androidx.compose.material3.IconButton(onClick = { expanded.value = !expanded.value }) {
                    androidx.compose.material3.Icon(AppIcons.moreVert(), contentDescription = null)
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Each option closes the menu before reporting the choice; a blank option is labelled
            // as all servers.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.ifBlank { stringResource(R.string.card_all_servers) }) },
                    onClick = {
                        expanded.value = false
                        onChoose(option)
                    },
                )
            }
        }
    }
}

/**
 * A plain setter, used as the callback for the header menu and the confirmation dialog.
 */
fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
