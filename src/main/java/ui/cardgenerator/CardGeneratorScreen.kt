/*
 * Builds the card generator screen from a presenter's state flow. Each section reads the current
 * UiState and sends edits back to the presenter, and dialogs appear when state flags are set. A
 * launched effect watches printNow and generatedUsers, renders the handed-over users to a PDF on
 * the IO dispatcher, and reports the file or the error through showDialog. Local remembered flags
 * own only the overflow menu and the confirmation dialog; all other state lives in the presenter.
 * The functions after the screen are small building blocks shared by the sections.
 */
@file:JvmName("CardGeneratorScreenKt")

package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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
 * The User Manager card generator: profile and customer or group, the card numbers, the card
 * information, the print template, then generation with its progress and result. Once a run
 * hands over its users ([UiState.printNow]), the cards are written to a PDF and the outcome is
 * reported back through [CardGeneratorPresenter.showDialog].
 */
@Composable
fun CardGeneratorScreen(
    navController: NavController,
    presenter: CardGeneratorPresenter,
    paddingValues: PaddingValues,
    showBack: Boolean,
) {
    // Collecting the presenter's state flow recomposes the screen whenever any field of UiState
    // changes.
    val uiState by presenter.state.collectAsState()
    val context = LocalContext.current
    // Menu and confirmation visibility are plain remembered flags. They survive recomposition but
    // reset if the screen leaves composition, and the presenter never sees them.
    val menuExpanded = remember { mutableStateOf(false) }
    val confirmVisible = remember { mutableStateOf(false) }

    // Profiles and groups, and the last batch for recovery, are loaded once when the screen
    // opens.
    LaunchedEffect(presenter) {
        // Keyed on the presenter, so these two calls run once when the screen enters composition,
        // and again only if a different presenter is passed in.
        presenter.reset()
        presenter.dismiss()
    }

    // The export runs once per handed-over batch of users.
    LaunchedEffect(uiState.printNow, uiState.generatedUsers) {
        // Reading presenter.state.value, rather than the captured uiState, gives the newest
        // snapshot at the moment the effect starts.
        val state = presenter.state.value
        // Both keys are checked. If printNow is set with no users, or users exist while printNow
        // is false, no export starts. Example: printNow true with 0 users returns at once, while
        // printNow true with 25 users renders those 25.
        if (!state.printNow || state.generatedUsers.isEmpty()) return@LaunchedEffect
        // runCatching turns any exception thrown while rendering into a failed Result. The effect
        // itself does not throw, and the error reaches the presenter as text.
        val outcome = runCatching {
            withContext(Dispatchers.IO) {
                // With no advanced template selected, the built-in default is used. Each optional
                // value is passed only when its show flag is set, because takeIf yields null
                // otherwise. Example: with showPrice false, price is sent as null whatever the
                // price text holds.
                CardPdfRenderer(context).renderTemplatePdf(
                    users = state.generatedUsers,
                    template = state.selectedAdvancedTemplate ?: BuiltInTemplates.galnemexDefault(),
                    displayName = state.selectedProfileName,
                    networkName = state.networkName.takeIf { state.showNetworkName },
                    duration = state.duration.takeIf { state.showDuration },
                    price = state.price.takeIf { state.showPrice },
                    dataLimit = state.dataLimit.takeIf { state.showDataLimit },
                    extra1 = state.extra1.takeIf { state.showExtra1 },
                    extra2 = state.extra2.takeIf { state.showExtra2 },
                    destinationFolder = null,
                )
            }
        }
        // Exactly one showDialog argument is non-null: the file uri on success, or the error text
        // on failure. The text falls back to toString when the exception has no localized message.
        outcome.fold(
            onSuccess = { presenter.showDialog(null, it.uri.toString()) },
            onFailure = { presenter.showDialog(it.localizedMessage ?: it.toString(), null) },
        )
    }

    // The scroll modifier sits between two paddings. The outer padding keeps content clear of the
    // caller's insets and does not scroll, while the inner 16 by 12 dp padding scrolls with the
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The selection callback sets expanded to true only when menu_toggle arrives while the
        // menu is closed. menu_toggle on an open menu, or any other action string, closes it. The
        // designer and archive entries clear the flag before navigating to their routes.
        HeroHeader(
            showBack,
            { navController.popBackStack() },
            menuExpanded.value,
            { action -> menuExpanded.value = action == "menu_toggle" && !menuExpanded.value },
            {
                menuExpanded.value = false
                navController.navigate("template_gallery")
            },
            {
                menuExpanded.value = false
                navController.navigate("pdf_archive")
            },
        )
        // These calls run in the order the cards appear from top to bottom, and the column spaces
        // each card 12 dp from the next.
        CardSettingsSection(uiState, presenter)
        CardDetailsSection(uiState, presenter)
        CardInfoFieldsSection(uiState, presenter)
        CardExtrasSection(uiState, presenter)
        TemplatePreviewSection(uiState, presenter, navController)
        // This button does not start generation; it only opens the confirmation dialog. It is
        // disabled while isWorking, so it cannot open a second confirmation during a run.
        Button(
            onClick = { confirmVisible.value = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = !uiState.isWorking,
            shape = RoundedCornerShape(12.dp),
        ) {
            Text(stringResource(if (uiState.isWorking) R.string.generating else R.string.generate))
        }
        // The recovery panel shows whenever cardBatch is non-null, including during a run, because
        // isWorking is passed to it instead of hiding it.
        uiState.cardBatch?.let { batch ->
            CardBatchRecoveryPanel(batch, uiState.isWorking) { presenter.dismiss() }
        }
    }

    // The dialogs sit outside the scrolling Column, so none of them is part of its layout.
    // ConfirmPrintDialog composes nothing while its flag is false.
    ConfirmPrintDialog(
        confirmVisible.value,
        uiState,
        {
            // The flag is lowered before refresh is called, so the confirmation closes in the same
            // event that starts the presenter call.
            setStateValue(confirmVisible, false)
            presenter.refresh()
        },
        { setStateValue(confirmVisible, false) },
    )
    // Both conditions must hold, so a run whose progressTotal is still 0 shows no progress dialog.
    if (uiState.isWorking && uiState.progressTotal > 0) {
        ProgressDialog(uiState)
    }
    // alertMessage and error each drive their own dialog. Each dialog stays until the matching
    // presenter call clears its value, whether from the OK button or a dismiss request.
    uiState.alertMessage?.let { message ->
        AlertDialog(
            onDismissRequest = { presenter.dismissResult() },
            confirmButton = {
                TextButton(onClick = { presenter.dismissResult() }) { Text(stringResource(android.R.string.ok)) }
            },
            text = { Text(message) },
        )
    }
    uiState.error?.let { message ->
        AlertDialog(
            onDismissRequest = { presenter.dismissError() },
            confirmButton = {
                TextButton(onClick = { presenter.dismissError() }) { Text(stringResource(android.R.string.ok)) }
            },
            text = { Text(message) },
        )
    }
}

/** Header card: back button, the screen title and the overflow menu. */
@Composable
fun HeroHeader(
    showBack: Boolean,
    onBack: () -> Unit,
    menuExpanded: Boolean,
    onMenuItemSelected: (String) -> Unit,
    onOpenDesigner: () -> Unit,
    onOpenArchive: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        // HeroHeaderContent takes onMenuItemSelected before menuExpanded, unlike HeroHeader's own
        // parameter order, and it runs with the Card's ColumnScope as receiver.
        HeroHeaderContent(showBack, onBack, onMenuItemSelected, menuExpanded, onOpenDesigner, onOpenArchive)
            .invoke(this)
    }
}

/** Profile, then customer or group, of the cards. */
@Composable
fun CardSettingsSection(uiState: UiState, presenter: CardGeneratorPresenter) {
    // The section body is an object created from the state and presenter and invoked directly
    // inside the card's content slot.
    IconSectionCard(stringResource(R.string.card_user_manager_profile), AppIcons.profileIcon()) {
        UserManagerSettingsContent(uiState, presenter).invoke()
    }
}

/** Quantity, prefix, lengths, numbers-only and no-password. */
@Composable
fun CardDetailsSection(uiState: UiState, presenter: CardGeneratorPresenter) {
    IconSectionCard(stringResource(R.string.cards_quantity), AppIcons.profileIcon()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One flag drives both the warning text and the error colour. When it is false,
                // supportingText is null and the field keeps no supporting line.
                OutlinedTextField(
                    value = uiState.quantity,
                    onValueChange = presenter::setQuantity,
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.cards_quantity)) },
                    supportingText = if (uiState.quantityExceedsFreeLimit) {
                        { Text(stringResource(R.string.cards_free_limit_warning)) }
                    } else {
                        null
                    },
                    isError = uiState.quantityExceedsFreeLimit,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
                OutlinedTextField(
                    value = uiState.prefix,
                    onValueChange = presenter::setPrefix,
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.cards_prefix)) },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = uiState.usernameLength,
                    onValueChange = presenter::setUsernameLength,
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.cards_user_length)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
                // The password length is hidden while cards are made without a password.
                if (!uiState.noPassword) {
                    OutlinedTextField(
                        value = uiState.passwordLength,
                        onValueChange = presenter::setPasswordLength,
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(R.string.cards_pass_length)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                    )
                }
            }
            NumbersOnlySectionContent(uiState, presenter)
            // NumbersOnlySectionContent is called as a composable function. NoPasswordRowContent
            // is an object brought into scope with with, so that its Content member can be called.
            with(NoPasswordRowContent(uiState, presenter)) { Content() }
        }
    }
}

/** Which values the card shows, and their text. */
@Composable
fun CardInfoFieldsSection(uiState: UiState, presenter: CardGeneratorPresenter) {
    IconSectionCard(stringResource(R.string.card_section_card_info), AppIcons.profileIcon()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            CardInfoFieldsContent4(uiState, presenter).invoke()
        }
    }
}

/** The preview cards of the current form, and the numbers of the last run. */
@Composable
fun CardExtrasSection(uiState: UiState, presenter: CardGeneratorPresenter) {
    // The card is skipped only when both lists are empty; preview users or generated users alone
    // are enough to draw it.
    if (uiState.previewUsers.isEmpty() && uiState.generatedUsers.isEmpty()) return
    IconSectionCard(stringResource(R.string.cards_preview), AppIcons.profileIcon()) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // At most the first three previews are drawn. A user with a null or empty password
            // shows the username alone. Example: username ab12 with password 77 gives ab12 / 77,
            // and with no password just ab12.
            uiState.previewUsers.take(3).forEach { user ->
                Text(
                    text = if (user.password.isNullOrEmpty()) user.username else "${user.username} / ${user.password}",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The summary shows the number of generated users and uses the selected profile name
            // as its detail, so a blank profile name hides the detail line.
            if (uiState.generatedUsers.isNotEmpty()) {
                GenerationSummaryCard(
                    stringResource(R.string.report_generated),
                    uiState.generatedUsers.size.toString(),
                    uiState.selectedProfileName,
                )
            }
        }
    }
}

/** The template picker with the profile match hint, as in [TemplatePreviewSection] of ColumnScope. */
@Composable
fun TemplatePreviewSection(uiState: UiState, presenter: CardGeneratorPresenter, navController: NavController) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The named arguments do not match this function's parameters, so this call resolves to
        // the other TemplatePreviewSection overload instead of recursing. A blank profile name
        // becomes null, and a missing template name becomes an empty string.
        TemplatePreviewSection(
            template = uiState,
            listener = presenter,
            profileName = uiState.selectedProfileName.ifBlank { null },
            description = uiState.missingTemplateName ?: "",
            navController = navController,
        )
    }
}

/** Asks before generating, listing what will be created. */
@Composable
fun ConfirmPrintDialog(visible: Boolean, uiState: UiState, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Nothing is composed while the dialog is hidden. A tap outside or the back gesture calls
    // onCancel, the same as the cancel button.
    if (!visible) return
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text(stringResource(R.string.card_confirm_title)) },
        text = { ConfirmPrintContent(uiState).invoke() },
        shape = RoundedCornerShape(20.dp),
    )
}

/** The progress of a running generation. */
@Composable
fun ProgressDialog(uiState: UiState) {
    // The phase label follows the first locale of the current configuration, not a fixed language.
    val locale = LocalContext.current.resources.configuration.locales[0]
    // The dismiss callback is empty and the confirm slot draws nothing, so the user cannot close
    // this dialog. It disappears only when the screen stops calling ProgressDialog.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        title = { Text(stringResource(R.string.card_progress_title)) },
        text = { ProgressDialogContent(uiState, GenerationReports.phaseLabel(uiState.progressPhase, locale)) },
    )
}

/** One emoji-marked line of the confirmation summary. */
@Composable
fun ConfirmRow(emoji: String, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(emoji)
        Spacer(Modifier.width(8.dp))
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A label with a switch; the switch only reports, the caller owns the value. */
@Composable
fun FieldToggleRow(text: String, enabled: Boolean, onToggle: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
        // The switch shows enabled exactly as passed in. If the caller does not change its own
        // value in onToggle, the switch stays where it was.
        Switch(checked = enabled, onCheckedChange = onToggle)
    }
}

/** A label with a switch, and an action run after each toggle. */
@Composable
fun GeneratorToggleActionRow(text: String, checked: Boolean, onToggle: (Boolean) -> Unit, afterToggle: () -> Unit) {
    // onToggle runs first, so afterToggle always runs after the caller has handled the new value.
    FieldToggleRow(text, checked) {
        onToggle(it)
        afterToggle()
    }
}

/** A titled number with a detail line under it. */
@Composable
fun GenerationSummaryCard(title: String, value: String, detail: String) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(title, style = MaterialTheme.typography.labelMedium)
            Text(value, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            // For a blank detail, the spacer and detail text are both skipped, leaving only the
            // title and value.
            if (detail.isNotBlank()) {
                Spacer(Modifier.height(2.dp))
                Text(detail, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** A card with an icon and title row above [content]. */
@Composable
fun IconSectionCard(title: String, icon: ImageVector, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // IconSectionCardContent takes the content first and then the title and icon, unlike this
        // function's parameter order.
        IconSectionCardContent(content, title, icon)
    }
}

/** Template chooser: the built-in default and the saved advanced templates by name. */
@Composable
fun CombinedTemplateSelector(
    onSelect: (String) -> Unit,
    selectedTemplateName: String,
    selectedProfileName: String,
    advancedTemplateNames: List<String>,
    isAdvancedTemplate: Boolean,
) {
    // Each selector instance has its own menu-open flag, which resets when the selector leaves
    // composition.
    val expanded = remember { mutableStateOf(false) }
    Column {
        FilledTonalButton(
            onClick = { expanded.value = true },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
        ) {
            // A blank selected template name falls back to the profile name before it reaches
            // localizedTemplateDisplayName. Example: with no template chosen and the profile Gold,
            // the button shows the display name for Gold.
            Text(localizedTemplateDisplayName(selectedTemplateName.ifBlank { selectedProfileName }))
        }
        androidx.compose.material3.DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Only the advanced template names are listed. An entry is bold only while
            // isAdvancedTemplate is true and its name equals the selection, so a matching name
            // stays at normal weight otherwise.
            advancedTemplateNames.forEach { name ->
                androidx.compose.material3.DropdownMenuItem(
                    text = {
                        Text(
                            localizedTemplateDisplayName(name),
                            fontWeight = if (isAdvancedTemplate && name == selectedTemplateName) FontWeight.Bold else FontWeight.Normal,
                        )
                    },
                    onClick = {
                        expanded.value = false
                        onSelect(name)
                    },
                )
            }
        }
    }
}

/**
 * A plain setter used by the confirmation dialog callbacks. Writing the remembered flag hides or
 * shows the dialog on the next recomposition.
 */
fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
