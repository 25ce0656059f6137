package ui.cardgenerator

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.ui.notifications.StateUpdateAction
import app.icons.AppIcons
import vlan.ui.ComposeActionLambda
import ui.accesspoints.ChannelChipLabel
import clicks.ElementClickAction
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.TemplateCategory
import composeutil.ComposeGroups
import confirm.DeleteConfirmAction
import ui.main.ComposeDelegateLambda
import dialogs.ComposeLambda
import app.compose.helpers.ComposeHelpers
import lists.ElementListLambda
import app.ui.common.NotificationQueue
import notifications.NotificationText
import panels.EditorPanelLambda
import paths.PathBuilderExtensions
import paths.PathBuilderFactory
import paths.PathBuilderSmoothing
import paths.PathBuilderStartAt
import pills.ImageVectorLambda
import restart.LayoutBarLambda
import ui.diagnostics.ParamComposableLambda
import screens.AdvancedTemplateEditorContent
import selection.SelectionAction
import shapes.PathRoundRect
import sheets.ScreenLambda
import androidx.navigation.NavController
import androidx.activity.compose.ActivityResultRegistryKt
import androidx.activity.compose.BackHandlerKt

/**
 * Root of the advanced template editor screen. It reads the editor state from the view model,
 * wires up the image picker, the toast effect and the back handling, lays out a Scaffold, and then
 * shows whichever dialogs or sheets the state asks for. The caller's change flags for each
 * parameter arrive in `changed`.
 */
fun advancedTemplateEditorScreen(navController: NavController, viewModel: TemplateEditorViewModel, paddingValues: PaddingValues, hasSubscriptionBanner: Boolean, composer: Composer, changed: Int) {
    // Everything up to the matching endRestartGroup forms one restart group, so this function can
    // be recomposed on its own with the same arguments.
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(-375599112)
    // Each parameter gets two bits telling whether it changed since the last composition.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(navController)) 4 else 2) or changed
    } else {
        changed
    }
    // Each parameter owns a 3-bit slot in `changed`: navController uses mask 0x6, viewModel 0x30,
    // paddingValues 0x180 and the banner flag 0xc00. A zero slot means the caller did not know, so
    // the composer is asked here. The answer is recorded as the slot's "changed" value (4, 32,
    // 256, 2048) or its "same" value (2, 16, 128, 1024).
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(viewModel)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(paddingValues)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(hasSubscriptionBanner)) 2048 else 1024)
    }
    // 0x493 picks the force bit plus the low bit of every slot. When all four parameters report
    // "same", the masked value is 2+16+128+1024 = 1170. Only then, and only if the composer allows
    // skipping, is the body skipped.
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -375599112,
                dirty,
                -1,
                "com.galnemex.mikrotik.ui.cardgenerator.AdvancedTemplateEditorScreen (AdvancedTemplateEditorScreen.kt:80)"
            )
        }
        // The flow is collected with a null initial value, so the casts to EditorState below
        // assume the view model's state already holds a value on the first frame.
        val state: State<*> = SnapshotStateKt.collectAsState(viewModel.state, null, composer, 0, 1)
        val template = (state.value as EditorState).template
        val selectedElementId = (state.value as EditorState).selectedElementId
        // selectedElement stays null when nothing is selected or the id is not found by
        // elementById. The inspector and the top bar actions both handle that null case.
        val selectedElement = if (selectedElementId != null) template.elementById(selectedElementId) else null
        val notificationQueue = composer.consume(NotificationText.LocalNotificationText) as NotificationQueue
        val elements = template.elements
        // Only image elements with a non-blank uri count, so an image element whose uri was
        // cleared does not enable the image-dependent actions.
        composer.startReplaceGroup(1585700099)
        val elementsChanged = composer.changed(elements)
        var hasImages = composer.rememberedValue()
        // The any() scan runs again only when the elements list compares unequal to the one seen
        // last time, or on first composition. Other state changes reuse the cached Boolean.
        if (elementsChanged || hasImages == Composer.Empty) {
            hasImages = template.elements.any { element ->
                element is CardElement.ImageElement && !element.uri.isNullOrBlank()
            }
            composer.updateRememberedValue(hasImages)
        }
        val hasImageElements = hasImages as Boolean
        composer.endReplaceGroup()
        val contract = e1.f0(false, 2)
        composer.startReplaceGroup(1585708208)
        // The picker result callback is rebuilt only when the view model instance changes. This
        // keeps the same lambda across recompositions, so the launcher does not need to be
        // re-registered.
        val pickerChanged = composer.changedInstance(viewModel)
        var onImagePicked = composer.rememberedValue()
        if (pickerChanged || onImagePicked == Composer.Empty) {
            onImagePicked = CardGeneratorHandler(viewModel, 0)
            composer.updateRememberedValue(onImagePicked)
        }
        composer.endReplaceGroup()
        val imagePicker = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onImagePicked as Function1<Any?, Unit>, composer, 0)
        val toastMessage = (state.value as EditorState).toastMessage
        composer.startReplaceGroup(1585712230)
        // The effect body captures state, notificationQueue and viewModel, so a new body is built
        // whenever any of the three changes identity.
        val effectChanged = composer.changed(state) or composer.changedInstance(notificationQueue) or composer.changedInstance(viewModel)
        var toastEffect = composer.rememberedValue()
        if (effectChanged || toastEffect == Composer.Empty) {
            toastEffect = CardGeneratorEffect(state, notificationQueue, viewModel, null, 0)
            composer.updateRememberedValue(toastEffect)
        }
        composer.endReplaceGroup()
        // Keyed on toastMessage: the effect restarts each time the message changes, including a
        // change to null. The same message twice in a row does not relaunch it.
        EffectsKt.LaunchedEffect(toastMessage, toastEffect as Function2<Any?, Any?, Any?>, composer, 0)
        composer.startReplaceGroup(1585718246)
        // The rename and exit dialog flags are remembered with no keys. They survive every
        // recomposition of this screen and start as false.
        var renameDialogState = composer.rememberedValue()
        if (renameDialogState == Composer.Empty) {
            renameDialogState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            composer.updateRememberedValue(renameDialogState)
        }
        val showRenameDialog = renameDialogState as MutableState<Boolean>
        var exitDialogState = androidx.room.e1_2.e(composer, 1585720518)
        if (exitDialogState == Composer.Empty) {
            exitDialogState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            composer.updateRememberedValue(exitDialogState)
        }
        val showExitDialog = exitDialogState as MutableState<Boolean>
        composer.endReplaceGroup()
        val isDirty = (state.value as EditorState).isDirty
        composer.startReplaceGroup(1585723187)
        // Remembered once with no keys. It only holds the exit-dialog flag, which is itself stable
        // for the life of this composition.
        var onBack = composer.rememberedValue()
        if (onBack == Composer.Empty) {
            onBack = StateUpdateAction(showExitDialog, 7)
            composer.updateRememberedValue(onBack)
        }
        composer.endReplaceGroup()
        // isDirty is passed alongside the back callback, so back handling can depend on whether
        // there are unsaved edits.
        BackHandlerKt.BackHandler(isDirty, onBack as () -> Unit, composer, 48, 0)
        // The Scaffold is padded by the caller's paddingValues. The two lambdas become its top
        // content and its action area. rememberComposableLambda keeps their identity across
        // recompositions while the captured values are refreshed.
        ScaffoldKt.Scaffold_TvnljyQ(
            PaddingKt.padding(Modifier.Companion, paddingValues),
            ComposableLambdaKt.rememberComposableLambda(
                -123138884,
                true,
                AdvancedTemplateEditorContent(template, state, hasSubscriptionBanner, navController, showExitDialog, viewModel),
                composer,
                54
            ),
            null, null, null, 0, 0L, 0L, null,
            ComposableLambdaKt.rememberComposableLambda(
                -153286265,
                true,
                AdvancedTemplateEditorActions(
                    template,
                    viewModel,
                    state,
                    showRenameDialog,
                    selectedElementId,
                    hasImageElements,
                    imagePicker,
                    selectedElement
                ),
                composer,
                54
            ),
            composer, 805306416, 508
        )
        // One replace group wraps all three optional dialogs. Each conditional block below opens
        // its own nested group, so showing or hiding one dialog does not shift the remembered
        // slots of the others.
        composer.startReplaceGroup(1585973127)
        // The exit confirmation appears only while showExitDialog is true. Its dismiss action is
        // remembered without keys because it only captures that same stable flag.
        if (showExitDialog.value) {
            composer.startReplaceGroup(1585974632)
            var dismissExit = composer.rememberedValue()
            if (dismissExit == Composer.Empty) {
                dismissExit = StateUpdateAction(showExitDialog, 8)
                composer.updateRememberedValue(dismissExit)
            }
            composer.endReplaceGroup()
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                dismissExit as () -> Unit,
                ComposableLambdaKt.rememberComposableLambda(
                    1370653835,
                    true,
                    ComposeLambda(viewModel, navController, showExitDialog, 29),
                    composer,
                    54
                ),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    516114377,
                    true,
                    AdvancedTemplateEditorActions2(navController, showExitDialog),
                    composer,
                    54
                ),
                null, CardComposables2.unsavedChangesTitle, CardComposables2.unsavedChangesText, null,
                0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16276
            )
        }
        // showColorThemePicker is read from state inside its own group. The bottom sheet is
        // composed only while the flag is set, and dismissing it calls hideColorThemePicker.
        if ((ComposeGroups.readStateInGroup(composer, 1586011494, state) as EditorState).showColorThemePicker) {
            composer.startReplaceGroup(1586013827)
            val pickerVmChanged = composer.changedInstance(viewModel)
            var hidePicker = composer.rememberedValue()
            if (pickerVmChanged || hidePicker == Composer.Empty) {
                // A bound method reference to the current view model. It is rebuilt only when the
                // view model instance changes.
                hidePicker = viewModel::hideColorThemePicker
                composer.updateRememberedValue(hidePicker)
            }
            composer.endReplaceGroup()
            ModalBottomSheetKt.ModalBottomSheet_dYc4hso(
                hidePicker as () -> Unit,
                null, null, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                ComposableLambdaKt.rememberComposableLambda(
                    1484541095,
                    true,
                    ScreenLambda(8, template, viewModel),
                    composer,
                    54
                ),
                composer, 0, 384, 4094
            )
        }
        // The delete confirmation follows the same pattern as the theme picker: it is visible
        // while showDeleteConfirm is set, and dismissal goes through hideDeleteConfirm.
        if ((ComposeGroups.readStateInGroup(composer, 1586024523, state) as EditorState).showDeleteConfirm) {
            composer.startReplaceGroup(1586026528)
            val deleteVmChanged = composer.changedInstance(viewModel)
            var hideDelete = composer.rememberedValue()
            if (deleteVmChanged || hideDelete == Composer.Empty) {
                hideDelete = viewModel::hideDeleteConfirm
                composer.updateRememberedValue(hideDelete)
            }
            composer.endReplaceGroup()
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                hideDelete as () -> Unit,
                ComposableLambdaKt.rememberComposableLambda(
                    -1138221757,
                    true,
                    DeleteConfirmAction(3, viewModel, navController),
                    composer,
                    54
                ),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -2011887359,
                    true,
                    ChannelChipLabel(viewModel, 16),
                    composer,
                    54
                ),
                null, CardComposables2.deleteTitle, CardComposables2.deleteText, null,
                0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 0, 16276
            )
        }
        // The rename dialog's slots sit inside the conditional group. When the dialog closes, they
        // are dropped, so the next opening starts from the template's name at that moment.
        if (androidx.room.e1_2.f(composer, 1586052824, showRenameDialog) as Boolean) {
            composer.startReplaceGroup(1586053262)
            var nameState = composer.rememberedValue()
            if (nameState == Composer.Empty) {
                // Seeded from template.name only when the slot is first created. Later renames
                // coming from the view model do not overwrite text being typed while the dialog is
                // open.
                nameState = SnapshotStateKt.`mutableStateOf$default`(template.name, null, 2, null)
                composer.updateRememberedValue(nameState)
            }
            val templateName = nameState as MutableState<String>
            var dismissRename = androidx.room.e1_2.e(composer, 1586056288)
            if (dismissRename == Composer.Empty) {
                dismissRename = StateUpdateAction(showRenameDialog, 9)
                composer.updateRememberedValue(dismissRename)
            }
            composer.endReplaceGroup()
            // The confirm lambda receives the edited name and the flag. The dismiss and cancel
            // actions only touch the flag, so cancelling discards the typed text.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                dismissRename as () -> Unit,
                ComposableLambdaKt.rememberComposableLambda(
                    -1546245372,
                    true,
                    ComposeLambda(viewModel, templateName, showRenameDialog, 28),
                    composer,
                    54
                ),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    1875056322,
                    true,
                    ComposeActionLambda(showRenameDialog, 14),
                    composer,
                    54
                ),
                null, CardComposables2.renameTitle,
                ComposableLambdaKt.rememberComposableLambda(
                    -1582925729,
                    true,
                    AdvancedTemplateTextField(templateName),
                    composer,
                    54
                ),
                null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16276
            )
        }
        // Closes the group opened before the exit dialog. All three conditional dialogs have to
        // stay between these two calls.
        composer.endReplaceGroup()
        val duplicateConflict = (state.value as EditorState).duplicateConflict
        // The conflict dialog is shown only while duplicateConflict is non-null. Each of its three
        // outcomes maps to one view model method, and each method reference is cached per view
        // model instance.
        if (duplicateConflict != null) {
            composer.startReplaceGroup(-1498721047)
            val deleteConflictChanged = composer.changedInstance(viewModel)
            var onDeleteConflicting = composer.rememberedValue()
            if (deleteConflictChanged || onDeleteConflicting == Composer.Empty) {
                onDeleteConflicting = viewModel::deleteConflictingAndProceed
                composer.updateRememberedValue(onDeleteConflicting)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1498718747)
            val loadConflictChanged = composer.changedInstance(viewModel)
            var onLoadConflicting = composer.rememberedValue()
            if (loadConflictChanged || onLoadConflicting == Composer.Empty) {
                onLoadConflicting = viewModel::loadConflictingTemplate
                composer.updateRememberedValue(onLoadConflicting)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1498716826)
            val dismissConflictChanged = composer.changedInstance(viewModel)
            var onDismissConflict = composer.rememberedValue()
            if (dismissConflictChanged || onDismissConflict == Composer.Empty) {
                onDismissConflict = viewModel::dismissDuplicateConflict
                composer.updateRememberedValue(onDismissConflict)
            }
            composer.endReplaceGroup()
            DuplicateNameConflictDialog(
                duplicateConflict,
                onDeleteConflicting as () -> Unit,
                onLoadConflicting as () -> Unit,
                onDismissConflict as () -> Unit,
                composer,
                0
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    // A null scope means nothing read during this composition can invalidate it, so no restart
    // lambda is registered.
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        // On invalidation the screen is re-entered with the original arguments and the caller's
        // original flags, not the locally computed dirty bits.
        scope.updateScope(AccountTab(navController, viewModel, paddingValues, hasSubscriptionBanner, changed, 0))
    }
}

/**
 * Horizontally scrollable row of "add element" actions for the canvas. The remove-background item
 * appears only when hasBackground is true. Each callback is passed straight to a toolbarItem.
 */
fun addElementToolbar(
    onChooseBackground: () -> Unit,
    onClearBackground: () -> Unit,
    hasBackground: Boolean,
    onAddShape: () -> Unit,
    onAddText: () -> Unit,
    onAddIcon: () -> Unit,
    onAddFieldBox: () -> Unit,
    onAddBadge: () -> Unit,
    onAddQrCode: () -> Unit,
    onAddLine: () -> Unit,
    composer: Composer,
    changed: Int
) {
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(-171347648)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(onChooseBackground)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClearBackground)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(hasBackground)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAddShape)) 2048 else 1024)
    }
    // Ten parameters fill slots up to mask 0x30000000, which is the most a single Int of change
    // flags can carry.
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAddText)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAddIcon)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAddFieldBox)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAddBadge)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAddQrCode)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAddLine)) 536870912 else 268435456)
    }
    // 0x12492493 is the force bit plus the low bit of all ten slots. It equals 306783378 only when
    // every parameter reports "same".
    if ((dirty and 0x12492493) == 306783378 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -171347648,
                dirty,
                -1,
                "com.galnemex.mikrotik.ui.cardgenerator.AddElementToolbar (AdvancedTemplateEditorScreen.kt:717)"
            )
        }
        // The scroll state is remembered here. The scroll position survives recomposition but
        // resets if the toolbar leaves composition.
        val toolbarBackground = BackgroundKt.`background_bw27NRU$default`(
            ScrollKt.`horizontalScroll$default`(
                SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null
            ),
            Color.`copy_wmQWz5c$default`(
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getSurfaceVariant_0d7_KjU(),
                0.5f, 0.0f, 0.0f, 0.0f, 14, null
            ),
            null, 2, null
        )
        // The same 6 dp is used both as vertical padding and as the gap between items.
        val horizontalPadding = Dp.constructor_impl(8f)
        val spacing = 6f
        val paddedModifier = PaddingKt.padding_VpY3zN4(toolbarBackground, horizontalPadding, Dp.constructor_impl(spacing))
        val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
            Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(spacing)),
            Alignment.Top,
            composer,
            6
        )
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.constructor
        // A layout node needs an applier. The check fails fast if this is composed outside a UI
        // tree.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // On first insertion a new layout node is created. On later passes the existing node is
        // reused and only its updaters run.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater, rowMeasurePolicy, updater, currentCompositionLocalMap)
        // The composite key hash is rewritten only when the node is new or its position key has
        // changed. This avoids redundant writes on ordinary recompositions.
        if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
            ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash, currentCompositeKeyHash, updater, currentCompositeKeyHash)
        }
        Updater.set_impl_2(updater, materializeModifier, nodeCompanion.setModifier)
        // onChooseBackground sits in slot 0 (mask 0xe). Shifting left by 6 moves it to 0x380,
        // which is toolbarItem's onClick slot, so its change info is carried over rather than
        // recomputed.
        toolbarItem(
            AppIcons.chooseBackgroundIcon(),
            StringResources_androidKt.stringResource(R.string.templates_action_choose_background, composer, 0),
            onChooseBackground,
            composer,
            (dirty shl 6) and 0x380
        )
        composer.startReplaceGroup(-1558877550)
        // Without a background the remove item is left out entirely, and the items after it move
        // one position left in the row.
        if (hasBackground) {
            // onClearBackground sits in slot 1 (mask 0x70). Shifting left by 3 lands it on 0x380.
            toolbarItem(
                AppIcons.removeBackgroundIcon(),
                StringResources_androidKt.stringResource(R.string.templates_action_remove_background, composer, 0),
                onClearBackground,
                composer,
                (dirty shl 3) and 0x380
            )
        }
        composer.endReplaceGroup()
        // onAddShape sits in slot 3 (mask 0x1c00). Shifting right by 3 lands it on 0x380. Each
        // later item shifts right by 3 more: text by 6, icon by 9, and so on up to line by 21.
        toolbarItem(
            AppIcons.shapeIcon(),
            StringResources_androidKt.stringResource(R.string.advanced_template_editor_14, composer, 0),
            onAddShape,
            composer,
            (dirty shr 3) and 0x380
        )
        // Icon vectors are built on first use and cached in their holders.
        var textIcon = AppIcons.textIconCache
        // Built only on the first call, then stored in AppIcons.textIconCache. Later calls reuse that
        // instance, so the holder must not be reset to a different vector while toolbars are on
        // screen.
        if (textIcon == null) {
            val defaultSize = 24.0f
            // 24 dp default size over a 256×256 viewport, so path coordinates are in viewport
            // units, scaled by 24/256.
            val builder = ImageVector.Builder(
                "TextT",
                Dp.constructor_impl(defaultSize), Dp.constructor_impl(defaultSize),
                256.0f, 256.0f, 0L, 0, false, 224, null
            )
            // The fill is opaque black. The Icon composable tints it later, so the colour here
            // only needs full alpha.
            val fill = SolidColor(ColorKt.Color(4278190080L), null)
            val strokeCap = StrokeCap.Companion.getButt_KaPHkGw()
            val strokeJoin = StrokeJoin.Companion.getMiter_LxFBmk8()
            val fillType = PathFillType.Companion.getNonZero_Rg_k1Os()
            val vectorPath: PathBuilder = PathBuilderStartAt.start(206.0f, 56.0f, 88.0f)
            vectorPath.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -12.0f, 0.0f)
            PathRoundRect.addRoundRect(vectorPath, 62.0f, 134.0f, 194.0f, 26.0f)
            vectorPath.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 0.0f, 12.0f)
            vectorPath.horizontalLineTo(96.0f)
            vectorPath.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 0.0f, -12.0f)
            vectorPath.horizontalLineToRelative(26.0f)
            vectorPath.verticalLineTo(62.0f)
            vectorPath.horizontalLineTo(62.0f)
            vectorPath.verticalLineTo(88.0f)
            vectorPath.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -12.0f, 0.0f)
            vectorPath.verticalLineTo(56.0f)
            vectorPath.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 6.0f, -6.0f)
            vectorPath.horizontalLineTo(200.0f)
            vectorPath.arcTo(6.0f, 6.0f, 0.0f, false, true, 206.0f, 56.0f)
            vectorPath.close()
            ImageVector.Builder.`addPath_oIyEayM$default`(
                builder, vectorPath.nodes, fillType, "", fill, 1.0f,
                null, 1.0f, 0.0f, strokeCap, strokeJoin,
                4.0f, 0.0f, 0.0f, 0.0f, 14336, null
            )
            textIcon = builder.build()
            AppIcons.textIconCache = textIcon
        }
        toolbarItem(
            textIcon,
            StringResources_androidKt.stringResource(R.string.advanced_template_editor_15, composer, 0),
            onAddText,
            composer,
            (dirty shr 6) and 0x380
        )
        toolbarItem(
            AppIcons.iconElementIcon(),
            StringResources_androidKt.stringResource(R.string.advanced_template_editor_16, composer, 0),
            onAddIcon,
            composer,
            (dirty shr 9) and 0x380
        )
        toolbarItem(
            AppIcons.placeholderIcon(),
            StringResources_androidKt.stringResource(R.string.advanced_template_editor_17, composer, 0),
            onAddFieldBox,
            composer,
            (dirty shr 12) and 0x380
        )
        // Field box and badge share the same AppIcons glyph and are told apart only by their
        // labels.
        toolbarItem(
            AppIcons.placeholderIcon(),
            StringResources_androidKt.stringResource(R.string.advanced_template_editor_18, composer, 0),
            onAddBadge,
            composer,
            (dirty shr 15) and 0x380
        )
        // Same lazy build-once pattern as the text icon, cached in AppIcons.qrCodeCache.
        var qrIcon = AppIcons.qrCodeCache
        if (qrIcon == null) {
            val defaultSize2 = 24.0f
            val builder2 = ImageVector.Builder(
                "QrCode",
                Dp.constructor_impl(defaultSize2), Dp.constructor_impl(defaultSize2),
                256.0f, 256.0f, 0L, 0, false, 224, null
            )
            val fill2 = SolidColor(ColorKt.Color(4278190080L), null)
            val strokeCap2 = StrokeCap.Companion.getButt_KaPHkGw()
            val strokeJoin2 = StrokeJoin.Companion.getMiter_LxFBmk8()
            val fillType2 = PathFillType.Companion.getNonZero_Rg_k1Os()
            val vectorPath2: PathBuilder = PathBuilderExtensions.startAtCurve(104.0f, 42.0f, 56.0f, 42.0f)
            vectorPath2.arcTo(14.0f, 14.0f, 0.0f, false, false, 42.0f, 56.0f)
            vectorPath2.verticalLineToRelative(48.0f)
            vectorPath2.arcToRelative(14.0f, 14.0f, 0.0f, false, false, 14.0f, 14.0f)
            vectorPath2.horizontalLineToRelative(48.0f)
            vectorPath2.arcToRelative(14.0f, 14.0f, 0.0f, false, false, 14.0f, -14.0f)
            vectorPath2.lineTo(118.0f, 56.0f)
            vectorPath2.arcTo(14.0f, 14.0f, 0.0f, false, false, 104.0f, 42.0f)
            vectorPath2.close()
            vectorPath2.moveTo(106.0f, 104.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f)
            vectorPath2.lineTo(56.0f, 106.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, -2.0f)
            vectorPath2.lineTo(54.0f, 56.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, -2.0f)
            vectorPath2.horizontalLineToRelative(48.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, 2.0f)
            PathBuilderExtensions.quadrantArc(vectorPath2, 104.0f, 138.0f, 56.0f, 138.0f)
            vectorPath2.arcToRelative(14.0f, 14.0f, 0.0f, false, false, -14.0f, 14.0f)
            vectorPath2.verticalLineToRelative(48.0f)
            vectorPath2.arcToRelative(14.0f, 14.0f, 0.0f, false, false, 14.0f, 14.0f)
            vectorPath2.horizontalLineToRelative(48.0f)
            vectorPath2.arcToRelative(14.0f, 14.0f, 0.0f, false, false, 14.0f, -14.0f)
            vectorPath2.lineTo(118.0f, 152.0f)
            vectorPath2.arcTo(14.0f, 14.0f, 0.0f, false, false, 104.0f, 138.0f)
            vectorPath2.close()
            vectorPath2.moveTo(106.0f, 200.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f)
            vectorPath2.lineTo(56.0f, 202.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, -2.0f)
            vectorPath2.lineTo(54.0f, 152.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, -2.0f)
            vectorPath2.horizontalLineToRelative(48.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, 2.0f)
            PathBuilderExtensions.quadrantArc(vectorPath2, 200.0f, 42.0f, 152.0f, 42.0f)
            vectorPath2.arcToRelative(14.0f, 14.0f, 0.0f, false, false, -14.0f, 14.0f)
            vectorPath2.verticalLineToRelative(48.0f)
            vectorPath2.arcToRelative(14.0f, 14.0f, 0.0f, false, false, 14.0f, 14.0f)
            vectorPath2.horizontalLineToRelative(48.0f)
            vectorPath2.arcToRelative(14.0f, 14.0f, 0.0f, false, false, 14.0f, -14.0f)
            vectorPath2.lineTo(214.0f, 56.0f)
            vectorPath2.arcTo(14.0f, 14.0f, 0.0f, false, false, 200.0f, 42.0f)
            vectorPath2.close()
            vectorPath2.moveTo(202.0f, 104.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, 2.0f)
            vectorPath2.lineTo(152.0f, 106.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, -2.0f, -2.0f)
            vectorPath2.lineTo(150.0f, 56.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, -2.0f)
            vectorPath2.horizontalLineToRelative(48.0f)
            vectorPath2.arcToRelative(2.0f, 2.0f, 0.0f, false, true, 2.0f, 2.0f)
            PathBuilderExtensions.quadrantArc(vectorPath2, 138.0f, 176.0f, 138.0f, 144.0f)
            vectorPath2.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 12.0f, 0.0f)
            vectorPath2.verticalLineToRelative(32.0f)
            vectorPath2.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -12.0f, 0.0f)
            vectorPath2.close()
            vectorPath2.moveTo(214.0f, 160.0f)
            vectorPath2.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -6.0f, 6.0f)
            vectorPath2.lineTo(182.0f, 166.0f)
            vectorPath2.verticalLineToRelative(42.0f)
            vectorPath2.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -6.0f, 6.0f)
            vectorPath2.lineTo(144.0f, 214.0f)
            vectorPath2.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 0.0f, -12.0f)
            vectorPath2.horizontalLineToRelative(26.0f)
            vectorPath2.lineTo(170.0f, 144.0f)
            vectorPath2.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 12.0f, 0.0f)
            vectorPath2.verticalLineToRelative(10.0f)
            vectorPath2.horizontalLineToRelative(26.0f)
            vectorPath2.arcTo(6.0f, 6.0f, 0.0f, false, true, 214.0f, 160.0f)
            PathBuilderSmoothing.roundedArc(vectorPath2, 214.0f, 192.0f, 16.0f)
            vectorPath2.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -12.0f, 0.0f)
            vectorPath2.lineTo(202.0f, 192.0f)
            vectorPath2.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 12.0f, 0.0f)
            vectorPath2.close()
            ImageVector.Builder.`addPath_oIyEayM$default`(
                builder2, vectorPath2.nodes, fillType2, "", fill2, 1.0f,
                null, 1.0f, 0.0f, strokeCap2, strokeJoin2,
                4.0f, 0.0f, 0.0f, 0.0f, 14336, null
            )
            qrIcon = builder2.build()
            AppIcons.qrCodeCache = qrIcon
        }
        toolbarItem(
            qrIcon,
            StringResources_androidKt.stringResource(R.string.template_editor_v3_qr, composer, 0),
            onAddQrCode,
            composer,
            (dirty shr 18) and 0x380
        )
        // Same lazy build-once pattern, cached in AppIcons.minusCache.
        var minusIcon = AppIcons.minusCache
        if (minusIcon == null) {
            val defaultSize3 = 24.0f
            val builder3 = ImageVector.Builder(
                "Minus",
                Dp.constructor_impl(defaultSize3), Dp.constructor_impl(defaultSize3),
                256.0f, 256.0f, 0L, 0, false, 224, null
            )
            val fill3 = SolidColor(ColorKt.Color(4278190080L), null)
            val strokeCap3 = StrokeCap.Companion.getButt_KaPHkGw()
            val strokeJoin3 = StrokeJoin.Companion.getMiter_LxFBmk8()
            val fillType3 = PathFillType.Companion.getNonZero_Rg_k1Os()
            val vectorPath3: PathBuilder = PathBuilderFactory.create(222.0f, 128.0f)
            vectorPath3.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -6.0f, 6.0f)
            vectorPath3.horizontalLineTo(40.0f)
            vectorPath3.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 0.0f, -12.0f)
            vectorPath3.horizontalLineTo(216.0f)
            vectorPath3.arcTo(6.0f, 6.0f, 0.0f, false, true, 222.0f, 128.0f)
            vectorPath3.close()
            ImageVector.Builder.`addPath_oIyEayM$default`(
                builder3, vectorPath3.nodes, fillType3, "", fill3, 1.0f,
                null, 1.0f, 0.0f, strokeCap3, strokeJoin3,
                4.0f, 0.0f, 0.0f, 0.0f, 14336, null
            )
            minusIcon = builder3.build()
            AppIcons.minusCache = minusIcon
        }
        toolbarItem(
            minusIcon,
            StringResources_androidKt.stringResource(R.string.advanced_template_editor_19, composer, 0),
            onAddLine,
            composer,
            (dirty shr 21) and 0x380
        )
        // Closes the Row node opened by startReusableNode. Every item above must stay between the
        // two calls.
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(
            ParamComposableLambda(
                onChooseBackground,
                onClearBackground,
                hasBackground,
                onAddShape,
                onAddText,
                onAddIcon,
                onAddFieldBox,
                onAddBadge,
                onAddQrCode,
                onAddLine,
                changed
            )
        )
    }
}

/**
 * Page layout section: a title, two number-keyboard fields for columns and rows, and a chip
 * showing how many cards fit on a page. The fields take raw text, so empty or partial input
 * reaches the callers unparsed.
 */
fun cardLayoutBar(columnsText: String, rowsText: String, cardsPerPage: Int, onColumnsChange: (String) -> Unit, onRowsChange: (String) -> Unit, composer: Composer, changed: Int) {
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(58834610)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(columnsText)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(rowsText)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(cardsPerPage)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onColumnsChange)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onRowsChange)) 16384 else 8192)
    }
    // Five slots give the mask 0x2493. The all-unchanged pattern is 2+16+128+1024+8192 = 9362.
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                58834610,
                dirty,
                -1,
                "com.galnemex.mikrotik.ui.cardgenerator.CardLayoutBar (AdvancedTemplateEditorScreen.kt:657)"
            )
        }
        val fillMaxWidth = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
        val gap = 8f
        // Only the top padding is applied. The defaults mask 13 (0b1101) leaves the start, end and
        // bottom values at their defaults.
        val columnModifier = PaddingKt.`padding_qDBjuR0$default`(fillMaxWidth, 0.0f, Dp.constructor_impl(gap), 0.0f, 0.0f, 13, null)
        val columnArrangement = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(6f))
        val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, Alignment.Start, composer, 6)
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, columnModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater, columnMeasurePolicy, updater, currentCompositionLocalMap)
        if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
            ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash, currentCompositeKeyHash, updater, currentCompositeKeyHash)
        }
        Updater.set_impl_2(updater, materializeModifier, nodeCompanion.setModifier)
        val title = StringResources_androidKt.stringResource(R.string.templates_section_page_layout, composer, 0)
        val labelLarge: TextStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).labelLarge
        val bold = FontWeight.Bold
        TextKt.Text__4IGK_g(
            title, null,
            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getPrimary_0d7_KjU(),
            0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            labelLarge, composer, 196608, 0, 65498
        )
        val rowModifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
        val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
            Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(gap)),
            Alignment.CenterVertically,
            composer,
            54
        )
        val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap2: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier2 = ComposedModifierKt.materializeModifier(composer, rowModifier)
        val constructor2 = nodeCompanion.constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor2)
        } else {
            composer.useNode()
        }
        val updater2 = Updater.constructor_impl(composer)
        val setCompositeKeyHash2 = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater2, rowMeasurePolicy, updater2, currentCompositionLocalMap2)
        if (updater2.inserting || updater2.rememberedValue() != currentCompositeKeyHash2) {
            ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash2, currentCompositeKeyHash2, updater2, currentCompositeKeyHash2)
        }
        Updater.set_impl_2(updater2, materializeModifier2, nodeCompanion.setModifier)
        val rowScopeInstance = RowScopeInstance.INSTANCE
        val columnsWeight = RowScope.`weight$default`(rowScopeInstance, Modifier.Companion, 1.0f, false, 2, null)
        val numberKeyboard = KeyboardType.Companion
        // The number keyboard only changes the soft keyboard layout. Pasted or hardware-typed text
        // can still contain non-digits.
        val columnsKeyboard = KeyboardOptions(0, null, numberKeyboard.getNumber_PjHm6EE(), 0, null, null, null, 123, null)
        // columnsText's flags come from slot 0 (mask 0xe). onColumnsChange's flags are moved from
        // 0x1c00 down to 0x70 by shifting right 6 and masking.
        OutlinedTextFieldKt.OutlinedTextField(
            columnsText, onColumnsChange, columnsWeight, false, false, null,
            CardComposables2.columnsLabel, CardComposables2.columnsPlaceholder,
            null, null, null, null, null, false, null, columnsKeyboard, null, true, 0, 0, null, null, null,
            composer,
            (dirty and 0xe) or 0xd80000 or ((dirty shr 6) and 0x70),
            12779520, 0, 8224568
        )
        val rowsWeight = RowScope.`weight$default`(rowScopeInstance, Modifier.Companion, 1.0f, false, 2, null)
        val rowsKeyboard = KeyboardOptions(0, null, numberKeyboard.getNumber_PjHm6EE(), 0, null, null, null, 123, null)
        // rowsText is moved from 0x70 to 0xe by shifting right 3, and onRowsChange from 0xe000 to
        // 0x70 by shifting right 9.
        OutlinedTextFieldKt.OutlinedTextField(
            rowsText, onRowsChange, rowsWeight, false, false, null,
            CardComposables2.rowsLabel, CardComposables2.rowsPlaceholder,
            null, null, null, null, null, false, null, rowsKeyboard, null, true, 0, 0, null, null, null,
            composer,
            ((dirty shr 3) and 0xe) or 0xd80000 or ((dirty shr 9) and 0x70),
            12779520, 0, 8224568
        )
        // cardsPerPage is formatted into the string resource. With 3 columns and 4 rows the caller
        // passes 12.
        val cardsPerPageText = StringResources_androidKt.stringResource(
            R.string.advanced_template_editor_13,
            arrayOf<Any>(cardsPerPage),
            composer,
            0
        )
        val labelMedium: TextStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).labelMedium
        val bold2 = FontWeight.Bold
        val primary = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getPrimary_0d7_KjU()
        val chipPadding = 12f
        // The chip uses the 12 dp value twice: once as the corner clip and once as the horizontal
        // padding.
        TextKt.Text__4IGK_g(
            cardsPerPageText,
            PaddingKt.padding_VpY3zN4(
                BackgroundKt.`background_bw27NRU$default`(
                    ComposeGroups.clipRounded(chipPadding, Modifier.Companion),
                    Color.`copy_wmQWz5c$default`(
                        MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getPrimaryContainer_0d7_KjU(),
                        0.7f, 0.0f, 0.0f, 0.0f, 14, null
                    ),
                    null, 2, null
                ),
                Dp.constructor_impl(chipPadding),
                Dp.constructor_impl(10f)
            ),
            primary, 0L, null, bold2, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            labelMedium, composer, 196608, 0, 65496
        )
        if (androidx.compose.foundation.text.input.internal.selection.a_2.A(composer)) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(LayoutBarLambda(columnsText, rowsText, cardsPerPage, onColumnsChange, onRowsChange, changed))
    }
}

/**
 * Small rounded pill with an icon and a label. Unlike the others, its parameter order puts changed
 * and composer first, but the slot layout still follows imageVector (0xe) and then label (0x70).
 */
fun editorFactPill(changed: Int, composer: Composer, imageVector: ImageVector, label: String) {
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(82178103)
    val vectorDirty = if ((changed and 6) == 0) {
        (if (composer.changed(imageVector)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty = if ((changed and 0x30) == 0) {
        vectorDirty or (if (composer.changed(label)) 32 else 16)
    } else {
        vectorDirty
    }
    // With two slots the mask is 0x13. The all-unchanged pattern is 2+16 = 18.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                82178103,
                dirty,
                -1,
                "com.galnemex.mikrotik.ui.cardgenerator.EditorFactPill (AdvancedTemplateEditorScreen.kt:626)"
            )
        }
        // A 50 percent corner radius on a 36 dp high box gives fully rounded ends.
        val pillShape = ClipKt.clip(
            SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(36f)),
            RoundedCornerShapeKt.RoundedCornerShape(50)
        )
        val pillModifier = PaddingKt.`padding_VpY3zN4$default`(
            BackgroundKt.`background_bw27NRU$default`(
                pillShape,
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getSurfaceVariant_0d7_KjU(),
                null, 2, null
            ),
            Dp.constructor_impl(10f), 0.0f, 2, null
        )
        val rowPolicy: MeasurePolicy = androidx.compose.foundation.text.input.internal.selection.a_2.i(
            5,
            Arrangement.INSTANCE,
            Alignment.CenterVertically,
            composer,
            54
        )
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, pillModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater, rowPolicy, updater, currentCompositionLocalMap)
        if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
            ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash, currentCompositeKeyHash, updater, currentCompositeKeyHash)
        }
        Updater.set_impl_2(updater, materializeModifier, nodeCompanion.setModifier)
        // The icon has no content description. The label next to it carries the meaning.
        IconKt.Icon_ww6aTOc(
            imageVector, null,
            SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(15f)),
            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurfaceVariant_0d7_KjU(),
            composer, (dirty and 0xe) or 0x1b0, 0
        )
        val labelMedium: TextStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).labelMedium
        TextKt.Text__4IGK_g(
            label, null,
            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurfaceVariant_0d7_KjU(),
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            labelMedium, composer, (dirty shr 3) and 0xe, 0, 65530
        )
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ImageVectorLambda(imageVector, label, changed, 2))
    }
}

/**
 * Maps a category to its localized name. Each branch reads its string in its own group key, so
 * switching category does not shift remembered slots.
 */
fun categoryLabel(category: TemplateCategory, composer: Composer): String {
    composer.startReplaceGroup(-870494080)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -870494080,
            0,
            -1,
            "com.galnemex.mikrotik.ui.cardgenerator.categoryLabelEditor (AdvancedTemplateEditorScreen.kt:642)"
        )
    }
    val groupKey: Int
    val labelRes: Int
    when (category) {
        TemplateCategory.CLASSIC -> {
            groupKey = -1952527616
            labelRes = R.string.template_gallery_11
        }

        TemplateCategory.MODERN -> {
            groupKey = -1952525184
            labelRes = R.string.template_gallery_12
        }

        TemplateCategory.MINIMAL -> {
            groupKey = -1952522720
            labelRes = R.string.template_gallery_13
        }

        TemplateCategory.PREMIUM -> {
            groupKey = -1952520256
            labelRes = R.string.template_gallery_14
        }

        // The dark category reuses the settings string for the dark theme.
        TemplateCategory.DARK -> {
            groupKey = -1952517888
            labelRes = R.string.settings_theme_dark
        }

        else -> throw ComposeGroups.noWhenBranch(composer, -1952528860)
    }
    val label = ComposeGroups.stringResourceInGroup(composer, groupKey, labelRes, composer, 0)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
    composer.endReplaceGroup()
    return label
}

/**
 * Left-hand editor column: the canvas takes the remaining height, with the add-element toolbar and
 * the element chip bar below it. All edits are routed to the view model through remembered method
 * references.
 */
fun editorCanvasPanel(template: CardTemplate, selectedElementId: String?, viewModel: TemplateEditorViewModel, hasBackground: Boolean, onChooseBackground: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(1144877384)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(template)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(selectedElementId)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(viewModel)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(hasBackground)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onChooseBackground)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 131072 else 65536)
    }
    // Six slots give the mask 0x12493. The all-unchanged pattern is 2+16+128+1024+8192+65536 =
    // 74898.
    if ((dirty and 0x12493) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1144877384,
                dirty,
                -1,
                "com.galnemex.mikrotik.ui.cardgenerator.EditorCanvasPanel (AdvancedTemplateEditorScreen.kt:375)"
            )
        }
        val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, modifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater, columnMeasurePolicy, updater, currentCompositionLocalMap)
        if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
            ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash, currentCompositeKeyHash, updater, currentCompositeKeyHash)
        }
        Updater.set_impl_2(updater, materializeModifier, nodeCompanion.setModifier)
        val columnScopeInstance = ColumnScopeInstance.INSTANCE
        composer.startReplaceGroup(1211392295)
        // Each callback below is cached per view model instance, so child composables see a stable
        // lambda and can skip when nothing else changed.
        val selectChanged = composer.changedInstance(viewModel)
        var onSelect = composer.rememberedValue()
        if (selectChanged || onSelect == Composer.Empty) {
            onSelect = viewModel::selectElement
            composer.updateRememberedValue(onSelect)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211394053)
        val moveChanged = composer.changedInstance(viewModel)
        var onMove = composer.rememberedValue()
        if (moveChanged || onMove == Composer.Empty) {
            onMove = viewModel::moveElement
            composer.updateRememberedValue(onMove)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211395821)
        val beginChanged = composer.changedInstance(viewModel)
        var onBeginEdit = composer.rememberedValue()
        if (beginChanged || onBeginEdit == Composer.Empty) {
            // The begin/finish pair brackets a drag or slider gesture, letting the view model
            // treat the whole gesture as one edit.
            onBeginEdit = viewModel::beginContinuousEdit
            composer.updateRememberedValue(onBeginEdit)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211397774)
        val finishChanged = composer.changedInstance(viewModel)
        var onFinishEdit = composer.rememberedValue()
        if (finishChanged || onFinishEdit == Composer.Empty) {
            onFinishEdit = viewModel::finishContinuousEdit
            composer.updateRememberedValue(onFinishEdit)
        }
        composer.endReplaceGroup()
        // Weight 1 lets the canvas take whatever height the toolbar and chip bar leave over.
        val modifierWeight = ColumnScope.`weight$default`(columnScopeInstance, Modifier.Companion, 1.0f, false, 2, null)
        // Keeps only selectedElementId's slot (0x70). It is passed later as the second parameter
        // of elementListBar, which uses the same slot.
        val selectedFlags = dirty and 0x70
        EditorCanvas(
            template,
            selectedElementId,
            onSelect as (String?) -> Unit,
            onMove as (String, Float, Float) -> Unit,
            onBeginEdit as () -> Unit,
            onFinishEdit as () -> Unit,
            modifierWeight,
            composer,
            dirty and 0x7e
        )
        composer.startReplaceGroup(1211403630)
        val clearChanged = composer.changedInstance(viewModel)
        var onClearBackground = composer.rememberedValue()
        if (clearChanged || onClearBackground == Composer.Empty) {
            onClearBackground = viewModel::clearBackgroundImage
            composer.updateRememberedValue(onClearBackground)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211407202)
        val shapeChanged = composer.changedInstance(viewModel)
        var onAddShape = composer.rememberedValue()
        if (shapeChanged || onAddShape == Composer.Empty) {
            onAddShape = viewModel::addShape
            composer.updateRememberedValue(onAddShape)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211408641)
        val textChanged = composer.changedInstance(viewModel)
        var onAddText = composer.rememberedValue()
        if (textChanged || onAddText == Composer.Empty) {
            onAddText = viewModel::addText
            composer.updateRememberedValue(onAddText)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211410054)
        val iconChanged = composer.changedInstance(viewModel)
        var onAddIcon = composer.rememberedValue()
        if (iconChanged || onAddIcon == Composer.Empty) {
            // The icon and field-box actions use ActionHolder with different selectors instead of
            // method references. They are still rebuilt only when the view model changes.
            onAddIcon = ActionHolder(viewModel, 0)
            composer.updateRememberedValue(onAddIcon)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211411754)
        val fieldBoxChanged = composer.changedInstance(viewModel)
        var onAddFieldBox = composer.rememberedValue()
        if (fieldBoxChanged || onAddFieldBox == Composer.Empty) {
            onAddFieldBox = ActionHolder(viewModel, 1)
            composer.updateRememberedValue(onAddFieldBox)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211413474)
        val badgeChanged = composer.changedInstance(viewModel)
        var onAddBadge = composer.rememberedValue()
        if (badgeChanged || onAddBadge == Composer.Empty) {
            onAddBadge = viewModel::addBadge
            composer.updateRememberedValue(onAddBadge)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211414851)
        val qrChanged = composer.changedInstance(viewModel)
        var onAddQrCode = composer.rememberedValue()
        if (qrChanged || onAddQrCode == Composer.Empty) {
            onAddQrCode = viewModel::addQrCode
            composer.updateRememberedValue(onAddQrCode)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(1211416321)
        val lineChanged = composer.changedInstance(viewModel)
        var onAddLine = composer.rememberedValue()
        if (lineChanged || onAddLine == Composer.Empty) {
            onAddLine = viewModel::addLine
            composer.updateRememberedValue(onAddLine)
        }
        composer.endReplaceGroup()
        addElementToolbar(
            onChooseBackground,
            onClearBackground as () -> Unit,
            hasBackground,
            onAddShape as () -> Unit,
            onAddText as () -> Unit,
            onAddIcon as () -> Unit,
            onAddFieldBox as () -> Unit,
            onAddBadge as () -> Unit,
            onAddQrCode as () -> Unit,
            onAddLine as () -> Unit,
            composer,
            ((dirty shr 12) and 0xe) or ((dirty shr 3) and 0x380)
        )
        // The chip bar lists the elements in sortedElements order rather than insertion order.
        val sortedElements = template.sortedElements
        composer.startReplaceGroup(1211421799)
        val chipSelectChanged = composer.changedInstance(viewModel)
        var onChipSelect = composer.rememberedValue()
        if (chipSelectChanged || onChipSelect == Composer.Empty) {
            // A separate remembered reference to selectElement, cached independently of the
            // canvas's onSelect.
            onChipSelect = viewModel::selectElement
            composer.updateRememberedValue(onChipSelect)
        }
        composer.endReplaceGroup()
        elementListBar(sortedElements, selectedElementId, onChipSelect as (String?) -> Unit, composer, selectedFlags)
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(
            EditorPanelLambda(
                template,
                selectedElementId,
                viewModel,
                hasBackground,
                onChooseBackground,
                modifier,
                changed
            )
        )
    }
}

/**
 * Right-hand property pane. With no element it shows a centred hint. With an element it shows the
 * property editor wired to the view model.
 */
fun elementInspectorPane(element: CardElement?, viewModel: TemplateEditorViewModel, modifier: Modifier, composer: Composer, changed: Int) {
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(85829209)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(element)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(viewModel)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    // Three slots give the mask 0x93. The all-unchanged pattern is 2+16+128 = 146.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                85829209,
                dirty,
                -1,
                "com.galnemex.mikrotik.ui.cardgenerator.ElementInspectorPane (AdvancedTemplateEditorScreen.kt:411)"
            )
        }
        val paneModifier = BackgroundKt.`background_bw27NRU$default`(
            modifier,
            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getSurface_0d7_KjU(),
            null, 2, null
        )
        val boxMeasurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, paneModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater, boxMeasurePolicy, updater, currentCompositionLocalMap)
        if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
            ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash, currentCompositeKeyHash, updater, currentCompositeKeyHash)
        }
        Updater.set_impl_2(updater, materializeModifier, nodeCompanion.setModifier)
        val boxScope: BoxScope = BoxScopeInstance.INSTANCE
        // A null element means nothing is selected, or the selected id no longer exists. The hint
        // asks the user to pick an element.
        if (element == null) {
            composer.startReplaceGroup(-1886132823)
            val hintModifier = PaddingKt.padding_3ABfNKs(
                boxScope.align(Modifier.Companion, Alignment.Center),
                Dp.constructor_impl(24f)
            )
            val hintPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(10f)),
                Alignment.CenterHorizontally,
                composer,
                54
            )
            val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap2: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier2 = ComposedModifierKt.materializeModifier(composer, hintModifier)
            val constructor2 = nodeCompanion.constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val updater2 = Updater.constructor_impl(composer)
            val setCompositeKeyHash2 = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater2, hintPolicy, updater2, currentCompositionLocalMap2)
            if (updater2.inserting || updater2.rememberedValue() != currentCompositeKeyHash2) {
                ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash2, currentCompositeKeyHash2, updater2, currentCompositeKeyHash2)
            }
            Updater.set_impl_2(updater2, materializeModifier2, nodeCompanion.setModifier)
            IconKt.Icon_ww6aTOc(
                AppIcons.selectElementIcon(), null,
                SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(42f)),
                Color.`copy_wmQWz5c$default`(
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getPrimary_0d7_KjU(),
                    0.7f, 0.0f, 0.0f, 0.0f, 14, null
                ),
                composer, 432, 0
            )
            val title = StringResources_androidKt.stringResource(R.string.template_editor_v3_select_element_title, composer, 0)
            val titleSmall: TextStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).titleSmall
            val bold = FontWeight.Bold
            TextKt.Text__4IGK_g(
                title, null, 0L, 0L, null, bold, null, 0L, null,
                TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                0L, 0, false, 0, 0, null,
                titleSmall, composer, 196608, 0, 64990
            )
            val body = StringResources_androidKt.stringResource(R.string.template_editor_v3_select_element_body, composer, 0)
            val bodySmall: TextStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).bodySmall
            TextKt.Text__4IGK_g(
                body, null,
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurfaceVariant_0d7_KjU(),
                0L, null, null, null, 0L, null,
                TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                0L, 0, false, 0, 0, null,
                bodySmall, composer, 0, 0, 65018
            )
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1884963503)
            composer.startReplaceGroup(-753539287)
            val updateChanged = composer.changedInstance(viewModel)
            var onUpdate = composer.rememberedValue()
            if (updateChanged || onUpdate == Composer.Empty) {
                onUpdate = viewModel::updateElement
                composer.updateRememberedValue(onUpdate)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-753537477)
            // elementFlags == 4 means the element changed since the last pass. The four action
            // handlers capture the element, so they are rebuilt whenever it or the view model
            // changes.
            val elementFlags = dirty and 0xe
            val firstChanged = composer.changedInstance(viewModel) or (elementFlags == 4)
            var firstAction = composer.rememberedValue()
            if (firstChanged || firstAction == Composer.Empty) {
                // The selector numbers pick which action each handler performs. The order 2, 3, 0,
                // 1 matches the parameter order of elementProperties, not numeric order.
                firstAction = ElementActionHandler(viewModel, element, 2)
                composer.updateRememberedValue(firstAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-753535208)
            val secondChanged = composer.changedInstance(viewModel) or (elementFlags == 4)
            var secondAction = composer.rememberedValue()
            if (secondChanged || secondAction == Composer.Empty) {
                secondAction = ElementActionHandler(viewModel, element, 3)
                composer.updateRememberedValue(secondAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-753532841)
            val thirdChanged = composer.changedInstance(viewModel) or (elementFlags == 4)
            var thirdAction = composer.rememberedValue()
            if (thirdChanged || thirdAction == Composer.Empty) {
                thirdAction = ElementActionHandler(viewModel, element, 0)
                composer.updateRememberedValue(thirdAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-753530571)
            val fourthChanged = composer.changedInstance(viewModel) or (elementFlags == 4)
            var fourthAction = composer.rememberedValue()
            if (fourthChanged || fourthAction == Composer.Empty) {
                fourthAction = ElementActionHandler(viewModel, element, 1)
                composer.updateRememberedValue(fourthAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-753528081)
            val beginChanged = composer.changedInstance(viewModel)
            var onBeginEdit = composer.rememberedValue()
            if (beginChanged || onBeginEdit == Composer.Empty) {
                onBeginEdit = viewModel::beginContinuousEdit
                composer.updateRememberedValue(onBeginEdit)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-753525840)
            val finishChanged = composer.changedInstance(viewModel)
            var onFinishEdit = composer.rememberedValue()
            if (finishChanged || onFinishEdit == Composer.Empty) {
                onFinishEdit = viewModel::finishContinuousEdit
                composer.updateRememberedValue(onFinishEdit)
            }
            composer.endReplaceGroup()
            // null leaves the properties editor's modifier at its default. elementFlags passes on
            // the element's change info as slot 0.
            PropertiesSheetHelper.elementProperties(
                element,
                onUpdate as (CardElement) -> Unit,
                firstAction as () -> Unit,
                secondAction as () -> Unit,
                thirdAction as () -> Unit,
                fourthAction as () -> Unit,
                onBeginEdit as () -> Unit,
                onFinishEdit as () -> Unit,
                null,
                composer,
                elementFlags
            )
            composer.endReplaceGroup()
        }
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposeDelegateLambda(changed, 11, element, viewModel, modifier, false))
    }
}

/**
 * Horizontal chip list with a clear-selection button followed by one chip per element. The
 * selected chip, whose id equals selectedElementId, is highlighted and bold.
 */
fun elementListBar(elements: List<CardElement>, selectedElementId: String?, onSelect: (String?) -> Unit, composer: Composer, changed: Int) {
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(765226291)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(elements)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(selectedElementId)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onSelect)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                765226291,
                dirty,
                -1,
                "com.galnemex.mikrotik.ui.cardgenerator.ElementListBar (AdvancedTemplateEditorScreen.kt:759)"
            )
        }
        val barBackground = BackgroundKt.`background_bw27NRU$default`(
            ScrollKt.`horizontalScroll$default`(
                SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null
            ),
            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getSurface_0d7_KjU(),
            null, 2, null
        )
        val horizontalPadding = Dp.constructor_impl(8f)
        val spacing = 4f
        val paddedModifier = PaddingKt.padding_VpY3zN4(barBackground, horizontalPadding, Dp.constructor_impl(spacing))
        val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
            Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(spacing)),
            Alignment.Top,
            composer,
            6
        )
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater, rowMeasurePolicy, updater, currentCompositionLocalMap)
        if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
            ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash, currentCompositeKeyHash, updater, currentCompositeKeyHash)
        }
        Updater.set_impl_2(updater, materializeModifier, nodeCompanion.setModifier)
        composer.startReplaceGroup(927001442)
        val callbackFlags = dirty and 0x380
        // 256 is the "changed" value of onSelect's slot (0x380). The clear action is rebuilt only
        // when the callback itself changes.
        val callbackChanged = callbackFlags == 256
        var onClearSelection = composer.rememberedValue()
        if (callbackChanged || onClearSelection == Composer.Empty) {
            onClearSelection = SelectionAction(onSelect, 6)
            composer.updateRememberedValue(onClearSelection)
        }
        composer.endReplaceGroup()
        val chipHeight = 28f
        ButtonKt.FilledTonalButton(
            onClearSelection as () -> Unit,
            SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(chipHeight)),
            false, null, null, null, null, null, null,
            CardComposables2.clearSelectionLabel,
            composer, 805306416, 508
        )
        composer.startReplaceGroup(927007732)
        // The chips are emitted in list order without keys. Reordering the list reuses slots by
        // position, so the per-chip remembered click handlers are rebuilt whenever an element at a
        // position differs.
        for (element in elements) {
            val isSelected = element.id == selectedElementId
            val chipShape = ComposeGroups.clipRoundedPercent(
                SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(chipHeight)),
                14
            )
            val chipColor: Long
            if (isSelected) {
                composer.startReplaceGroup(293045686)
                chipColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getPrimaryContainer_0d7_KjU()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(293048472)
                chipColor = Color.`copy_wmQWz5c$default`(
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getSurfaceVariant_0d7_KjU(),
                    0.6f, 0.0f, 0.0f, 0.0f, 14, null
                )
                composer.endReplaceGroup()
            }
            val chipBackground = BackgroundKt.`background_bw27NRU$default`(chipShape, chipColor, null, 2, null)
            composer.startReplaceGroup(293050786)
            // The chip click is rebuilt when this position's element compares unequal or onSelect
            // changes, so it always selects the current element's id.
            val chipChanged = composer.changed(element) or (callbackFlags == 256)
            var onChipClick = composer.rememberedValue()
            if (chipChanged || onChipClick == Composer.Empty) {
                onChipClick = ElementClickAction(9, onSelect, element)
                composer.updateRememberedValue(onChipClick)
            }
            composer.endReplaceGroup()
            val chipModifier = PaddingKt.`padding_VpY3zN4$default`(
                ClickableKt.`clickable_XHw0xAI$default`(chipBackground, false, null, null, onChipClick as () -> Unit, 7, null),
                Dp.constructor_impl(10f), 0.0f, 2, null
            )
            val chipPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val chipKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val chipLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val chipMaterialized = ComposedModifierKt.materializeModifier(composer, chipModifier)
            val chipConstructor = nodeCompanion.constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(chipConstructor)
            } else {
                composer.useNode()
            }
            val chipUpdater = Updater.constructor_impl(composer)
            val setChipKeyHash = ComposeHelpers.setNodeUpdaters(nodeCompanion, chipUpdater, chipPolicy, chipUpdater, chipLocalMap)
            if (chipUpdater.inserting || chipUpdater.rememberedValue() != chipKeyHash) {
                ComposeHelpers.endReplaceGroupAndNodeWithKey(setChipKeyHash, chipKeyHash, chipUpdater, chipKeyHash)
            }
            Updater.set_impl_2(chipUpdater, chipMaterialized, nodeCompanion.setModifier)
            composer.startReplaceGroup(1458576589)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1458576589,
                    0,
                    -1,
                    "com.galnemex.mikrotik.ui.cardgenerator.elementChipLabel (AdvancedTemplateEditorScreen.kt:798)"
                )
            }
            // Chip text: a type symbol followed by a short description of the element.
            val label: String
            // Each element type gets a prefix symbol. The QR code branch alone uses its label
            // without one.
            if (element is CardElement.ShapeElement) {
                composer.startReplaceGroup(997999958)
                label = "\u25a2 " + StringResources_androidKt.stringResource(R.string.advanced_template_editor_14, composer, 0)
                composer.endReplaceGroup()
            } else if (element is CardElement.TextElement) {
                composer.startReplaceGroup(873328533)
                var text: String
                if (element.boundField != BoundField.NONE) {
                    composer.startReplaceGroup(873413256)
                    text = boundFieldLabel(element.boundField, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(873483409)
                    // Static text is trimmed and cut to at most 14 characters, so "  Welcome to
                    // our network " becomes "Welcome to our". Empty or whitespace-only text falls
                    // back to the generic text label.
                    text = element.staticText.trim().take(14)
                    if (text.isBlank()) {
                        text = StringResources_androidKt.stringResource(R.string.advanced_template_editor_15, composer, 0)
                    }
                    composer.endReplaceGroup()
                }
                label = "T  " + text
                composer.endReplaceGroup()
            } else if (element is CardElement.IconElement) {
                composer.startReplaceGroup(998013861)
                label = "\u2605 " + iconTypeLabel(element.iconType, composer)
                composer.endReplaceGroup()
            } else if (element is CardElement.FieldBoxElement) {
                composer.startReplaceGroup(998016457)
                label = "\u25a1 " + boundFieldLabel(element.boundField, composer)
                composer.endReplaceGroup()
            } else if (element is CardElement.BadgeElement) {
                composer.startReplaceGroup(998019081)
                label = "\u25cf " + boundFieldLabel(element.boundField, composer)
                composer.endReplaceGroup()
            } else if (element is CardElement.ImageElement) {
                composer.startReplaceGroup(998021715)
                label = "\u25a7 " + StringResources_androidKt.stringResource(R.string.template_editor_v3_image, composer, 0)
                composer.endReplaceGroup()
            } else if (element is CardElement.QrCodeElement) {
                label = ComposeGroups.stringResourceInGroup(composer, 998024681, R.string.template_editor_v3_qr, composer, 0)
            } else {
                // Any CardElement subtype not handled above throws. A new subtype needs its own
                // label branch.
                if (element !is CardElement.DecorativeLineElement) {
                    throw ComposeGroups.noWhenBranch(composer, 997999367)
                }
                composer.startReplaceGroup(998027606)
                label = "\u2014 " + StringResources_androidKt.stringResource(R.string.advanced_template_editor_19, composer, 0)
                composer.endReplaceGroup()
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            composer.endReplaceGroup()
            val labelSmall: TextStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).labelSmall
            val weight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            TextKt.Text__4IGK_g(
                label, null,
                if (isSelected) {
                    // Each colour choice reads the theme inside its own group key, so toggling
                    // selection keeps the slot layout stable.
                    ComposeGroups.selectedChipTextColor(composer, 1024977388, MaterialTheme.INSTANCE, composer, MaterialTheme.`$stable`)
                } else {
                    ComposeGroups.chipTextColor(composer, 1024978645, MaterialTheme.INSTANCE, composer, MaterialTheme.`$stable`)
                },
                0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                labelSmall, composer, 0, 0, 65498
            )
            composer.endNode()
        }
        if (ComposeHelpers.endGroupAndNodeTracing(composer)) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ElementListLambda(elements, selectedElementId, onSelect, changed, 1))
    }
}

/**
 * Top card with the template name, category, undo/redo and the page layout fields. It takes 14
 * parameters, so the change flags are split across changed (ten slots) and changed1 (four slots).
 */
fun templateMetaBar(
    templateName: String,
    category: TemplateCategory,
    columns: Int,
    rows: Int,
    cardCount: Int,
    canUndo: Boolean,
    canRedo: Boolean,
    onNameChange: (String) -> Unit,
    onCategoryChange: (TemplateCategory) -> Unit,
    onColumnsChange: (String) -> Unit,
    onRowsChange: (String) -> Unit,
    onSave: () -> Unit,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(1068267220)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(templateName)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(category)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(columns)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(rows)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(cardCount)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changed(canUndo)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.changed(canRedo)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onNameChange)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onCategoryChange)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onColumnsChange)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 6) == 0) {
        // changed1 restarts its slots at mask 0x6 for onRowsChange, then onSave, onUndo and
        // onRedo.
        changed1 or (if (composer.changedInstance(onRowsChange)) 4 else 2)
    } else {
        changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onSave)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onUndo)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onRedo)) 2048 else 1024)
    }
    // Skipping requires both words to report every parameter unchanged: 306783378 for the first
    // ten and 1170 for the last four.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1068267220,
                dirty,
                dirty1,
                "com.galnemex.mikrotik.ui.cardgenerator.TemplateMetaBar (AdvancedTemplateEditorScreen.kt:469)"
            )
        }
        composer.startReplaceGroup(1329107943)
        // The four UI flags are remembered without keys. They survive parameter changes and start
        // closed or not editing.
        var nameEditingState = composer.rememberedValue()
        if (nameEditingState == Composer.Empty) {
            nameEditingState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            composer.updateRememberedValue(nameEditingState)
        }
        val nameEditing = nameEditingState as MutableState<Boolean>
        var layoutExpandedState = androidx.room.e1_2.e(composer, 1329110023)
        if (layoutExpandedState == Composer.Empty) {
            layoutExpandedState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            composer.updateRememberedValue(layoutExpandedState)
        }
        val layoutExpanded = layoutExpandedState as MutableState<Boolean>
        var categoryMenuState = androidx.room.e1_2.e(composer, 1329112039)
        if (categoryMenuState == Composer.Empty) {
            categoryMenuState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            composer.updateRememberedValue(categoryMenuState)
        }
        val categoryMenuExpanded = categoryMenuState as MutableState<Boolean>
        var moreMenuState = androidx.room.e1_2.e(composer, 1329114023)
        if (moreMenuState == Composer.Empty) {
            moreMenuState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            composer.updateRememberedValue(moreMenuState)
        }
        val moreMenuExpanded = moreMenuState as MutableState<Boolean>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1329115901)
        // 256 means columns changed in slot 0x380. Its text state is then reseeded from the new
        // value, replacing whatever the user had typed.
        val columnsChanged = (dirty and 0x380) == 256
        var columnsState = composer.rememberedValue()
        if (columnsChanged || columnsState == Composer.Empty) {
            columnsState = SnapshotStateKt.`mutableStateOf$default`(columns.toString(), null, 2, null)
            composer.updateRememberedValue(columnsState)
        }
        val columnsText = columnsState as MutableState<String>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1329118359)
        // 2048 means rows changed in slot 0x1c00. Like columns, the text state is reseeded on that
        // change, for example from "4" to "5".
        val rowsChanged = (dirty and 0x1c00) == 2048
        var rowsState = composer.rememberedValue()
        if (rowsChanged || rowsState == Composer.Empty) {
            rowsState = SnapshotStateKt.`mutableStateOf$default`(rows.toString(), null, 2, null)
            composer.updateRememberedValue(rowsState)
        }
        val rowsText = rowsState as MutableState<String>
        composer.endReplaceGroup()
        CardKt.Card(
            PaddingKt.padding_VpY3zN4(
                SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                Dp.constructor_impl(12f),
                Dp.constructor_impl(6f)
            ),
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(18f)),
            CardDefaults.INSTANCE.cardColors_ro_MJ88(
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getSurfaceContainerLow_0d7_KjU(),
                0L,
                0L,
                0L,
                composer,
                CardDefaults.`$stable` shl 12,
                14
            ),
            null, null,
            ComposableLambdaKt.rememberComposableLambda(
                -1098972254,
                true,
                TemplateMetaBarContent(
                    templateName,
                    onNameChange,
                    onSave,
                    nameEditing,
                    canUndo,
                    canRedo,
                    moreMenuExpanded,
                    onUndo,
                    onRedo,
                    cardCount,
                    columns * rows,
                    categoryMenuExpanded,
                    category,
                    onCategoryChange,
                    layoutExpanded,
                    columnsText,
                    onColumnsChange,
                    rowsText,
                    onRowsChange
                ),
                composer,
                54
            ),
            composer, 196614, 24
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(
            TemplateMetaBarArgs(
                templateName,
                category,
                columns,
                rows,
                cardCount,
                canUndo,
                canRedo,
                onNameChange,
                onCategoryChange,
                onColumnsChange,
                onRowsChange,
                onSave,
                onUndo,
                onRedo,
                changed,
                changed1
            )
        )
    }
}

/**
 * Writes the flag directly. Readers of the state recompose on the next frame.
 */
fun updateFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * One toolbar button: an icon over a small label inside a rounded, clickable area. The label
 * doubles as the icon's content description.
 */
fun toolbarItem(imageVector: ImageVector, label: String, onClick: () -> Unit, composer: Composer, changed: Int) {
    @Suppress("NAME_SHADOWING") val composer = composer.startRestartGroup(882416939)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(imageVector)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(label)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                882416939,
                dirty,
                -1,
                "com.galnemex.mikrotik.ui.cardgenerator.ToolbarItem (AdvancedTemplateEditorScreen.kt:741)"
            )
        }
        val centerHorizontally = Alignment.CenterHorizontally
        val itemPadding = 10f
        // The clip is applied before clickable, so the ripple stays within the rounded shape.
        // Padding is applied after, so the whole padded area is tappable.
        val itemModifier = PaddingKt.padding_VpY3zN4(
            ClickableKt.`clickable_XHw0xAI$default`(
                ComposeGroups.clipRounded(itemPadding, Modifier.Companion),
                false, null, null, onClick, 7, null
            ),
            Dp.constructor_impl(itemPadding),
            Dp.constructor_impl(4f)
        )
        val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializeModifier = ComposedModifierKt.materializeModifier(composer, itemModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(nodeCompanion, updater, columnMeasurePolicy, updater, currentCompositionLocalMap)
        if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
            ComposeHelpers.endReplaceGroupAndNodeWithKey(setCompositeKeyHash, currentCompositeKeyHash, updater, currentCompositeKeyHash)
        }
        Updater.set_impl_2(updater, materializeModifier, nodeCompanion.setModifier)
        val iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22f))
        // The icon gets the imageVector flags (0xe) and label flags (0x70) unchanged, since both
        // keep the same slots in Icon.
        IconKt.Icon_ww6aTOc(
            imageVector, label, iconModifier,
            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getPrimary_0d7_KjU(),
            composer, (dirty and 0x70) or ((dirty and 0xe) or 0x180), 0
        )
        val labelSmall: TextStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).labelSmall
        // The label moves from slot 0x70 to 0xe because it is Text's first parameter.
        TextKt.Text__4IGK_g(
            label, null,
            MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurfaceVariant_0d7_KjU(),
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            labelSmall, composer, (dirty shr 3) and 0xe, 0, 65530
        )
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposeDelegateLambda(imageVector, label, onClick, changed, 10))
    }
}
