package app.ui.pdf

import app.backup.coroutines.EntryComparator
import app.backup.ui.DelegatingComposable
import app.cardbatch.LambdaDispatcher
import app.compose.helpers.ComposeHelpers
import app.icons.AppIcons
import app.export.PdfStorage
import app.files.FilePredicate
import app.navigation.AppNavController
import app.notification.NotificationLocals
import app.settings.ScreenContentLambda
import ui.cardgenerator.CardGeneratorActions2
import ui.cardgenerator.StateInitializer
import app.ui.cardmanagement.StateValueSetter
import app.navigation.UiActionLambda
import app.navigation.UiHelpers
import app.ui.components.ListDialogText
import app.ui.hotspot.IndexedClickAction
import app.ui.notificationsettings.StateSetterAction
import app.ui.roguedhcp.BenefitsCardUpdater
import app.ui.selection.SelectionAction
import app.ui.subscribers.TaskCoroutine
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.input.internal.selection.ScopeChecker
import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.core.content.FileProvider
import androidx.room.ComposerGroupHelper
import android.content.Context
import android.text.format.Formatter
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun EmptyState(composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1476102990)
    if (changed == 0 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1476102990, changed, -1, "com.galnemex.mikrotik.ui.pdf.EmptyState (PdfArchiveScreen.kt:445)")
        }
        // The box fills the screen and centres the icon and the two texts, spaced 12 dp apart.
        val modifier = SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null)
        val alignment = Alignment.Companion_2.center
        val measurePolicyMaybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val currentCompositionLocalMap = restartComposer.currentCompositionLocalMap
        val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(restartComposer, modifier)
        val factory = ComposeUiNode.Companion_2.constructor
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val composerConstructor_impl = Updater.constructor_impl(restartComposer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(ComposeUiNode.Companion_2, composerConstructor_impl, measurePolicyMaybeCachedBoxMeasurePolicy, composerConstructor_impl, currentCompositionLocalMap)
        if (composerConstructor_impl.inserting || composerConstructor_impl.rememberedValue() != compositeKeyHash) {
            ComposeHelpers.applyCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composerConstructor_impl, compositeKeyHash)
        }
        Updater.set_impl_2(composerConstructor_impl, modifierMaterializeModifier, ComposeUiNode.Companion_2.setModifier)
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12f)), Alignment.Companion_2.centerHorizontally, restartComposer, 54)
        val compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val currentCompositionLocalMap2 = restartComposer.currentCompositionLocalMap
        val modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(restartComposer, Modifier)
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val composerConstructor_impl2 = Updater.constructor_impl(restartComposer)
        val setCompositeKeyHash2 = ComposeHelpers.setNodeUpdaters(ComposeUiNode.Companion_2, composerConstructor_impl2, columnMeasurePolicy, composerConstructor_impl2, currentCompositionLocalMap2)
        if (composerConstructor_impl2.inserting || composerConstructor_impl2.rememberedValue() != compositeKeyHash2) {
            ComposeHelpers.applyCompositeKeyHash(setCompositeKeyHash2, compositeKeyHash2, composerConstructor_impl2, compositeKeyHash2)
        }
        Updater.set_impl_2(composerConstructor_impl2, modifierMaterializeModifier2, ComposeUiNode.Companion_2.setModifier)
        val imageVectorQ = AppIcons.emptyStateIcon()
        val modifierSize3ABfNKs = SizeKt.size_3ABfNKs(Modifier, Dp.constructor_impl(64f))
        val materialTheme = MaterialTheme.INSTANCE
        val i21 = MaterialTheme.`$stable`
        // The icon uses onSurfaceVariant at 40% alpha and the hint text at 70%, so the icon is the
        // faintest element.
        val colorOnSurfaceVariant = Color.`copy_wmQWz5c$default`(materialTheme.getColorScheme(restartComposer, i21).onSurfaceVariant_0d7_KjU, 0.4f, 0.0f, 0.0f, 0.0f, 14, null)
        IconKt.Icon_ww6aTOc(imageVectorQ, null, modifierSize3ABfNKs, colorOnSurfaceVariant, restartComposer, 432, 0)
        val stringResource = StringResources_androidKt.stringResource(R.string.pdf_archive_empty, restartComposer, 0)
        val materialTheme2 = MaterialTheme.INSTANCE
        val i3 = MaterialTheme.`$stable`
        val colorOnSurfaceVariant2 = materialTheme2.getColorScheme(restartComposer, i3).onSurfaceVariant_0d7_KjU
        val titleMedium = materialTheme2.getTypography(restartComposer, i3).titleMedium
        TextKt.Text__4IGK_g(stringResource, null, colorOnSurfaceVariant2, 0L, null, FontWeight.Companion.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, restartComposer, 196608, 0, 65498)
        val stringResource2 = StringResources_androidKt.stringResource(R.string.pdf_archive_empty_hint, restartComposer, 0)
        val colorOnSurfaceVariant3 = Color.`copy_wmQWz5c$default`(materialTheme2.getColorScheme(restartComposer, i3).onSurfaceVariant_0d7_KjU, 0.7f, 0.0f, 0.0f, 0.0f, 14, null)
        val bodySmall = materialTheme2.getTypography(restartComposer, i3).bodySmall
        TextKt.Text__4IGK_g(stringResource2, null, colorOnSurfaceVariant3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, restartComposer, 0, 0, 65530)
        // closes the column and box nodes, then reports whether tracing is active
        if (ScopeChecker.endNodesAndTraceInProgress(restartComposer)) {
            ComposerKt.traceEventEnd()
        }
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart lambda reuses the original changed value so the next pass makes the same
        // skip decision.
        endRestartGroup.updateScope(BenefitsCardUpdater(changed, 9))
    }
}

fun HeroHeader(
    totalCount: Int,
    selectedCount: Int?,
    mode: String?,
    showBack: Boolean,
    onBack: Function0<Unit>,
    onSelectAll: Function0<Unit>,
    onCancelSelection: Function0<Unit>,
    onDelete: Function0<Unit>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-2061809218)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(totalCount)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(selectedCount)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(mode)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(showBack)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onBack)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onSelectAll)) 131072 else 65536)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onDelete)) 8388608 else 4194304)
    }
    // Each parameter occupies a 3-bit slot in dirty; the mask checks that every tracked slot
    // reports "unchanged" before skipping. onCancelSelection has no slot in the check, so a new
    // instance of it alone does not force recomposition here.
    if ((0x412493 and dirty) == 4269202 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2061809218, dirty, -1, "com.galnemex.mikrotik.ui.pdf.HeroHeader (PdfArchiveScreen.kt:350)")
        }
        val modifier = SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null)
        val f = 24f
        val constructor_impl = Dp.constructor_impl(f)
        // Only the bottom two corners are rounded by 24 dp; the top corners stay square so the
        // header sits flush with the top edge.
        val shape = RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(0.0f, 0.0f, Dp.constructor_impl(f), constructor_impl, 3, null)
        val defaults = CardDefaults.INSTANCE
        val transparent = Color.Companion.transparent_0d7_KjU
        val i3 = CardDefaults.`$stable`
        // Transparent colour and zero elevation make the card a shape-only container for the
        // header content.
        CardKt.Card(
            modifier,
            shape,
            defaults.cardColors_ro_MJ88(transparent, 0L, 0L, 0L, restartComposer, i3 shl 12 or 6, 14),
            defaults.cardElevation_aqJV_2Y(Dp.constructor_impl(0f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, restartComposer, i3 shl 18 or 6, 62),
            null,
            ComposableLambdaKt.rememberComposableLambda(1613288716, true, HeroHeaderContent(showBack, onBack, selectedCount, totalCount, mode, onSelectAll, onDelete), restartComposer, 54),
            restartComposer,
            196614,
            16
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart lambda captures the original changed value, not dirty, so the next pass
        // recomputes the change bits itself.
        endRestartGroup.updateScope(HeroHeaderRestart(totalCount, selectedCount, mode, showBack, onBack, onSelectAll, onCancelSelection, onDelete, changed))
    }
}

@Suppress("UNCHECKED_CAST")
fun PdfArchiveScreen(navController: AppNavController, paddingValues: PaddingValues, showBack: Boolean, mode: String?, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(1193432783)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changedInstance(navController)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(paddingValues)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(showBack)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(mode)) 2048 else 1024)
    }
    // The screen is skipped only when navController, paddingValues, showBack and mode all compare
    // unchanged and the composer allows skipping.
    if ((dirty and 0x493) == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1193432783, dirty, -1, "com.galnemex.mikrotik.ui.pdf.PdfArchiveScreen (PdfArchiveScreen.kt:86)")
        }
        val context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext())
        val notificationQueue = restartComposer.consume(NotificationLocals.LocalNotificationQueue)
        val companion = Composer.Companion_2
        restartComposer.startReplaceGroup(-2102955396)
        // PdfStorage is created once per composition slot and reused across recompositions; it is
        // bound to the first context seen.
        var storageValue = restartComposer.rememberedValue()
        if (storageValue == companion.empty) {
            storageValue = PdfStorage(context)
            restartComposer.updateRememberedValue(storageValue)
        }
        val storage = storageValue as PdfStorage
        // ends the current replace group, starts the keyed one and reads its remembered value
        var filesValue = ComposerGroupHelper.nextGroupRememberedValue(restartComposer, -2102953742)
        if (filesValue == companion.empty) {
            filesValue = SnapshotStateKt.`mutableStateOf$default`(emptyList<File>(), null, 2, null)
            restartComposer.updateRememberedValue(filesValue)
        }
        val files = filesValue as MutableState<List<File>>
        var pendingFileValue = ComposerGroupHelper.nextGroupRememberedValue(restartComposer, -2102951220)
        if (pendingFileValue == companion.empty) {
            pendingFileValue = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
            restartComposer.updateRememberedValue(pendingFileValue)
        }
        val pendingFile = pendingFileValue as MutableState<File?>
        restartComposer.endReplaceGroup()
        val inputs = arrayOf<Any>()
        restartComposer.startReplaceGroup(-2102948590)
        var queryInitValue = restartComposer.rememberedValue()
        if (queryInitValue == companion.empty) {
            queryInitValue = StateInitializer(16)
            restartComposer.updateRememberedValue(queryInitValue)
        }
        val queryInit = queryInitValue as Function0<MutableState<String>>
        restartComposer.endReplaceGroup()
        // The search query uses rememberSaveable so it survives configuration changes and process
        // recreation, unlike the other states here, which reset.
        val searchQuery = RememberSaveableKt.rememberSaveable(inputs, queryInit, restartComposer, 48) as MutableState<String>
        restartComposer.startReplaceGroup(-2102947042)
        var selectionModeValue = restartComposer.rememberedValue()
        if (selectionModeValue == companion.empty) {
            selectionModeValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            restartComposer.updateRememberedValue(selectionModeValue)
        }
        val selectionMode = selectionModeValue as MutableState<Boolean>
        var selectedPathsValue = ComposerGroupHelper.nextGroupRememberedValue(restartComposer, -2102945112)
        if (selectedPathsValue == companion.empty) {
            selectedPathsValue = SnapshotStateKt.`mutableStateOf$default`(emptySet<String>(), null, 2, null)
            restartComposer.updateRememberedValue(selectedPathsValue)
        }
        val selectedPaths = selectedPathsValue as MutableState<Set<String>>
        var showDeleteDialogValue = ComposerGroupHelper.nextGroupRememberedValue(restartComposer, -2102942626)
        if (showDeleteDialogValue == companion.empty) {
            showDeleteDialogValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            restartComposer.updateRememberedValue(showDeleteDialogValue)
        }
        val showDeleteDialog = showDeleteDialogValue as MutableState<Boolean>
        restartComposer.endReplaceGroup()
        restartComposer.startReplaceGroup(-2102930962)
        // The load task is rebuilt when mode changes (dirty slot 0x1c00 equals 2048) or storage is
        // a new instance; LaunchedEffect itself is keyed on Unit, so it is not relaunched by that
        // alone.
        val loadInputsChanged = ((dirty and 0x1c00) == 2048) or restartComposer.changedInstance(storage)
        var loadTaskValue = restartComposer.rememberedValue()
        if (loadInputsChanged || loadTaskValue == companion.empty) {
            loadTaskValue = TaskCoroutine(storage, mode, files, selectedPaths, selectionMode, null)
            restartComposer.updateRememberedValue(loadTaskValue)
        }
        val loadTask = loadTaskValue as suspend CoroutineScope.() -> Unit
        restartComposer.endReplaceGroup()
        // The effect runs once when the screen enters composition; later changes to mode do not
        // reload the files through this effect.
        EffectsKt.LaunchedEffect(Unit, loadTask, restartComposer, 6)
        val currentFiles = files.value
        val currentQuery = searchQuery.value
        restartComposer.startReplaceGroup(-2102929427)
        // The filtered list is recomputed only when the file list or the query changes; a blank
        // query returns the full list unchanged.
        val filterInputsChanged = restartComposer.changed(currentFiles) or restartComposer.changed(currentQuery)
        var filteredValue = restartComposer.rememberedValue()
        if (filterInputsChanged || filteredValue == companion.empty) {
            if (searchQuery.value.isBlank()) {
                filteredValue = files.value
            } else {
                // Matching is case-insensitive on the file name after trimming the query, so " Hot
                // " finds "hotspot_1.pdf".
                filteredValue = files.value.filter { it.name.contains(searchQuery.value.trim(), true) }
            }
            restartComposer.updateRememberedValue(filteredValue)
        }
        val filtered = filteredValue as List<File>
        restartComposer.endReplaceGroup()
        val modifier = SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null)
        val materialTheme = MaterialTheme.INSTANCE
        val themeStable = MaterialTheme.`$stable`
        val columnModifier = PaddingKt.padding(
            WindowInsetsPaddingKt.windowInsetsPadding(
                BackgroundKt.`background_bw27NRU$default`(modifier, materialTheme.getColorScheme(restartComposer, themeStable).surfaceContainerLow_0d7_KjU, null, 2, null),
                WindowInsets_androidKt.getSystemBars(WindowInsets.Companion_2, restartComposer, 6)
            ),
            paddingValues
        )
        val arrangement = Arrangement.INSTANCE
        val top = arrangement.top
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion_2.start, restartComposer, 0)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
        val currentCompositionLocalMap = restartComposer.currentCompositionLocalMap
        val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(restartComposer, columnModifier)
        val factory = ComposeUiNode.Companion_2.constructor
        if (restartComposer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val composerConstructor_impl = Updater.constructor_impl(restartComposer)
        val setCompositeKeyHash = ComposeHelpers.setNodeUpdaters(ComposeUiNode.Companion_2, composerConstructor_impl, columnMeasurePolicy, composerConstructor_impl, currentCompositionLocalMap)
        if (composerConstructor_impl.inserting || composerConstructor_impl.rememberedValue() != compositeKeyHash) {
            ComposeHelpers.applyCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composerConstructor_impl, compositeKeyHash)
        }
        Updater.set_impl_2(composerConstructor_impl, modifierMaterializeModifier, ComposeUiNode.Companion_2.setModifier)
        val totalCount = files.value.size
        // selectedCount is null outside selection mode, which the header uses to tell normal mode
        // from selection mode even when zero items are selected.
        var selectedCount: Int? = selectedPaths.value.size
        if (!selectionMode.value) {
            selectedCount = null
        }
        restartComposer.startReplaceGroup(2109917431)
        val navControllerChanged = restartComposer.changedInstance(navController)
        var onBackValue = restartComposer.rememberedValue()
        if (navControllerChanged || onBackValue == Composer.Companion_2.empty) {
            onBackValue = CardGeneratorActions2(navController, selectionMode, selectedPaths, 8)
            restartComposer.updateRememberedValue(onBackValue)
        }
        val onBack = onBackValue as Function0<Unit>
        restartComposer.endReplaceGroup()
        restartComposer.startReplaceGroup(2109924248)
        // onSelectAll captures the filtered list, so it is rebuilt when the filter result changes
        // and only selects what is currently visible.
        val filteredChanged = restartComposer.changedInstance(filtered)
        var onSelectAllValue = restartComposer.rememberedValue()
        if (filteredChanged || onSelectAllValue == Composer.Companion_2.empty) {
            onSelectAllValue = IndexedClickAction(filtered, selectedPaths, 2)
            restartComposer.updateRememberedValue(onSelectAllValue)
        }
        val onSelectAll = onSelectAllValue as Function0<Unit>
        var onCancelSelectionValue = ComposerGroupHelper.nextGroupRememberedValue(restartComposer, 2109928283)
        if (onCancelSelectionValue == companion.empty) {
            onCancelSelectionValue = SelectionAction(selectedPaths, selectionMode, 22)
            restartComposer.updateRememberedValue(onCancelSelectionValue)
        }
        val onCancelSelection = onCancelSelectionValue as Function0<Unit>
        var onDeleteValue = ComposerGroupHelper.nextGroupRememberedValue(restartComposer, 2109932251)
        if (onDeleteValue == companion.empty) {
            onDeleteValue = SelectionAction(selectedPaths, showDeleteDialog, 23)
            restartComposer.updateRememberedValue(onDeleteValue)
        }
        val onDelete = onDeleteValue as Function0<Unit>
        restartComposer.endReplaceGroup()
        // The header flags are shifted from this screen's dirty bits into the header's slots for
        // showBack and mode; 0xd80000 marks the remaining callbacks as stable.
        HeroHeader(totalCount, selectedCount, mode, showBack, onBack, onSelectAll, onCancelSelection, onDelete, restartComposer, dirty shl 3 and 0x1c00 or ((dirty shr 3 and 0x380) or 0xd80000))
        restartComposer.startReplaceGroup(2109938559)
        // the search field only shows for longer lists or while a query is active
        if (files.value.size >= 5 || !searchQuery.value.isBlank()) {
            val query = searchQuery.value
            val searchModifier = PaddingKt.padding_VpY3zN4(SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null), Dp.constructor_impl(16f), Dp.constructor_impl(8f))
            val searchShape = UiHelpers.roundedShape(14, restartComposer, 2109942761)
            val searchQueryChanged = restartComposer.changed(searchQuery)
            var onQueryChangeValue = restartComposer.rememberedValue()
            if (searchQueryChanged || onQueryChangeValue == companion.empty) {
                onQueryChangeValue = StateValueSetter(searchQuery, 1)
                restartComposer.updateRememberedValue(onQueryChangeValue)
            }
            val onQueryChange = onQueryChangeValue as Function1<String, Unit>
            restartComposer.endReplaceGroup()
            OutlinedTextFieldKt.OutlinedTextField(
                query, onQueryChange, searchModifier, false, false, null, null,
                PdfArchiveSingletons.searchPlaceholder, PdfArchiveSingletons.searchLeadingIcon,
                ComposableLambdaKt.rememberComposableLambda(-209529657, true, StateBoundContent(searchQuery, 0), restartComposer, 54),
                null, null, null, false, null, null, null, true, 0, 0, null, searchShape, null,
                restartComposer, 918552960, 12582912, 0, 6159480
            )
        }
        restartComposer.endReplaceGroup()
        // An archive with no files shows the empty state; files that exist but match no query show
        // the separate "no results" text instead.
        if (files.value.isEmpty()) {
            restartComposer.startReplaceGroup(984777283)
            EmptyState(restartComposer, 0)
            restartComposer.endReplaceGroup()
        } else if (!filtered.isEmpty()) {
            restartComposer.startReplaceGroup(985278925)
            // The list takes the remaining column height via weight 1 so it scrolls under the
            // header and search field.
            val listModifier = PaddingKt.padding_VpY3zN4(ColumnScope.`weight$default`(ColumnScopeInstance.INSTANCE, Modifier, 1.0f, false, 2, null), Dp.constructor_impl(16f), Dp.constructor_impl(8f))
            val listArrangement = UiHelpers.spacedArrangement(10, arrangement, restartComposer, 2110000665)
            val listInputsChanged = restartComposer.changedInstance(filtered) or restartComposer.changedInstance(context) or restartComposer.changedInstance(navController)
            var listContentValue = restartComposer.rememberedValue()
            if (listInputsChanged || listContentValue == companion.empty) {
                listContentValue = UiActionLambda(filtered, context, navController, selectedPaths, selectionMode, pendingFile)
                restartComposer.updateRememberedValue(listContentValue)
            }
            val listContent = listContentValue as Function1<LazyListScope, Unit>
            restartComposer.endReplaceGroup()
            LazyDslKt.LazyColumn(listModifier, null, null, false, listArrangement, null, null, false, listContent, restartComposer, 24576, 238)
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(984858069)
            val boxModifier = SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null)
            val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion_2.center, false)
            val compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0)
            val currentCompositionLocalMap2 = restartComposer.currentCompositionLocalMap
            val modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(restartComposer, boxModifier)
            val factory2 = ComposeUiNode.Companion_2.constructor
            if (restartComposer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(factory2)
            } else {
                restartComposer.useNode()
            }
            val composerConstructor_impl2 = Updater.constructor_impl(restartComposer)
            val setCompositeKeyHash2 = ComposeHelpers.setNodeUpdaters(ComposeUiNode.Companion_2, composerConstructor_impl2, boxMeasurePolicy, composerConstructor_impl2, currentCompositionLocalMap2)
            if (composerConstructor_impl2.inserting || composerConstructor_impl2.rememberedValue() != compositeKeyHash2) {
                ComposeHelpers.applyCompositeKeyHash(setCompositeKeyHash2, compositeKeyHash2, composerConstructor_impl2, compositeKeyHash2)
            }
            Updater.set_impl_2(composerConstructor_impl2, modifierMaterializeModifier2, ComposeUiNode.Companion_2.setModifier)
            val searchEmptyText = StringResources_androidKt.stringResource(R.string.pdf_archive_search_empty, restartComposer, 0)
            val bodyMedium = materialTheme.getTypography(restartComposer, themeStable).bodyMedium
            TextKt.Text__4IGK_g(searchEmptyText, null, materialTheme.getColorScheme(restartComposer, themeStable).onSurfaceVariant_0d7_KjU, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, restartComposer, 0, 0, 65530)
            restartComposer.endNode()
            restartComposer.endReplaceGroup()
        }
        restartComposer.endNode()
        restartComposer.startReplaceGroup(-2102766652)
        if (showDeleteDialog.value) {
            // The selection is copied to a list when the dialog composes, so the text and the
            // delete action use the same snapshot of paths.
            val selectedList = selectedPaths.value.toList()
            val dialogShape = UiHelpers.roundedShape(20, restartComposer, -2102764547)
            var onDismissValue = restartComposer.rememberedValue()
            if (onDismissValue == companion.empty) {
                onDismissValue = StateSetterAction(showDeleteDialog, 6)
                restartComposer.updateRememberedValue(onDismissValue)
            }
            val onDismiss = onDismissValue as Function0<Unit>
            restartComposer.endReplaceGroup()
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onDismiss,
                ComposableLambdaKt.rememberComposableLambda(2072301852, true, ScreenContentLambda(context, showDeleteDialog, selectionMode, selectedPaths, files, mode, selectedList, storage), restartComposer, 54),
                null,
                ComposableLambdaKt.rememberComposableLambda(302830238, true, StateBoundContent(showDeleteDialog, 1), restartComposer, 54),
                null,
                PdfArchiveSingletons.deleteDialogTitle,
                ComposableLambdaKt.rememberComposableLambda(1943590113, true, ListDialogText(selectedList, 26), restartComposer, 54),
                dialogShape, 0L, 0L, 0L, 0L, 0.0f, null, restartComposer, 1772598, 0, 16148
            )
        }
        restartComposer.endReplaceGroup()
        // A non-null pending file opens the file action dialog; dismissing it sets the state back
        // to null.
        val pending = pendingFile.value
        if (pending != null) {
            val dialogShape = UiHelpers.roundedShape(20, restartComposer, 2110123506)
            var onDismissValue = restartComposer.rememberedValue()
            if (onDismissValue == companion.empty) {
                onDismissValue = StateSetterAction(pendingFile, 7)
                restartComposer.updateRememberedValue(onDismissValue)
            }
            val onDismiss = onDismissValue as Function0<Unit>
            restartComposer.endReplaceGroup()
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                onDismiss,
                ComposableLambdaKt.rememberComposableLambda(989915514, true, FileActionConfirmButton(context, pendingFile, files, selectedPaths, selectionMode, pending, mode, storage, notificationQueue), restartComposer, 54),
                null,
                ComposableLambdaKt.rememberComposableLambda(-1005387208, true, StateBoundContent(pendingFile, 2), restartComposer, 54),
                null,
                PdfArchiveSingletons.fileDialogTitle,
                ComposableLambdaKt.rememberComposableLambda(-1850857643, true, FileDialogText(pending), restartComposer, 54),
                dialogShape, 0L, 0L, 0L, 0L, 0.0f, null, restartComposer, 1772598, 0, 16148
            )
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(LambdaDispatcher(navController, paddingValues, showBack, mode, changed))
    }
}

fun setSelectionMode(state: MutableState<Boolean>, selectionMode: Boolean) {
    state.value = selectionMode
}

fun PdfFileCard(
    file: File,
    selectionMode: Boolean,
    selected: Boolean,
    onClick: Function0<Unit>,
    onLongClick: Function0<Unit>,
    onShare: Function0<Unit>,
    onDelete: Function0<Unit>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-1720854644)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changedInstance(file)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(selectionMode)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(selected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onLongClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onShare)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onDelete)) 1048576 else 524288)
    }
    if ((0x92493 and dirty) == 599186 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1720854644, dirty, -1, "com.galnemex.mikrotik.ui.pdf.PdfFileCard (PdfArchiveScreen.kt:488)")
        }
        val size = Formatter.formatShortFileSize(restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), file.length())
        // The pattern has two spaces between date and time, for example "2024-03-05  14:07"; a new
        // SimpleDateFormat is built on every recomposition because that class is not thread-safe
        // and is kept local here.
        val date = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault()).format(Date(file.lastModified()))
        var name = file.name
        // Only the text after the last dot is stripped, so "report.v2.pdf" becomes "report.v2"; a
        // name without a dot is kept whole.
        val extensionIndex = name.lastIndexOf(".")
        if (extensionIndex != -1) {
            name = name.substring(0, extensionIndex)
        }
        // Underscores become spaces and only the first character is title-cased, so
        // "hotspot_cards_batch.pdf" shows as "Hotspot cards batch".
        val title = name.replace("_", " ", false)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // The parent folder name is lower-cased with Locale.US so the match against "hotspot" and
        // "usermanager" does not change under locales with special casing rules.
        val folder = file.parentFile?.name?.lowercase(Locale.US)
        val modeLabel: String?
        if (folder == "hotspot") {
            modeLabel = UiHelpers.groupedStringResource(restartComposer, -1451280375, R.string.label_hotspot_mode, restartComposer, 0)
        } else if (folder == "usermanager") {
            modeLabel = UiHelpers.groupedStringResource(restartComposer, -1451278168, R.string.label_usermanager, restartComposer, 0)
        } else {
            // An empty replace group keeps the group structure the same shape as the two labelled
            // branches, so switching between them does not shift remembered slots.
            restartComposer.startReplaceGroup(-2039892897)
            restartComposer.endReplaceGroup()
            modeLabel = null
        }
        // Long press goes to onLongClick and a plain tap to onClick; the bitmask 47 leaves every
        // other clickable option at its default.
        val modifier = ClickableKt.`combinedClickable_cJG_KMw$default`(SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null), false, null, null, null, onLongClick, null, onClick, 47, null)
        val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(16f))
        val defaults = CardDefaults.INSTANCE
        val containerColor: Long
        if (selected) {
            restartComposer.startReplaceGroup(-1451266354)
            containerColor = MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.`$stable`).primaryContainer_0d7_KjU
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(-1451264443)
            containerColor = MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.`$stable`).surface_0d7_KjU
            restartComposer.endReplaceGroup()
        }
        val i3 = CardDefaults.`$stable`
        CardKt.Card(
            modifier,
            shape,
            defaults.cardColors_ro_MJ88(containerColor, 0L, 0L, 0L, restartComposer, i3 shl 12, 14),
            defaults.cardElevation_aqJV_2Y(Dp.constructor_impl(if (selected) 4f else 1f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, restartComposer, i3 shl 18, 62),
            null,
            ComposableLambdaKt.rememberComposableLambda(-1879397762, true, PdfFileCardContent(selectionMode, selected, onClick, onShare, onDelete, title, modeLabel, size, date), restartComposer, 54),
            restartComposer,
            196608,
            16
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(DelegatingComposable(file, selectionMode, selected, onClick, onLongClick, onShare, onDelete, changed, 1))
    }
}

fun loadFiles(storage: PdfStorage, mode: String?, files: MutableState<List<File>>, selectedPaths: MutableState<Set<String>>, selectionMode: MutableState<Boolean>) {
    val dir = storage.archiveDir(mode)
    val found: List<File>
    // A missing archive directory yields an empty list instead of an error, which the screen shows
    // as the empty state.
    if (!dir.exists()) {
        found = emptyList()
    } else {
        // a single mode folder is read flat; the root also descends into the mode folders
        val depth = if (mode != null && !mode.isBlank()) 1 else 2
        found = dir.walk(FileWalkDirection.TOP_DOWN).maxDepth(depth)
            .filter(FilePredicate(1))
            .sortedWith(EntryComparator(8))
            .toList()
    }
    // The list is assigned before the selection is pruned, so the intersection below is computed
    // against the fresh file set.
    files.value = found
    val paths = files.value.map { it.absolutePath }.toSet()
    // drop selections whose files are gone
    selectedPaths.value = selectedPaths.value.intersect(paths)
    // Selection mode is switched off whenever nothing is left selected, including after a reload
    // that found no files.
    if (selectedPaths.value.isEmpty()) {
        setSelectionMode(selectionMode, false)
    }
}

fun fileUriString(context: Context, file: File): String {
    // The authority is the package name plus ".fileprovider", so it must match the provider
    // declared in the manifest or getUriForFile throws IllegalArgumentException.
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file).toString()
}
