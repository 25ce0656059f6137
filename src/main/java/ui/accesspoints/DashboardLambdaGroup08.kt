/*
 * Renders one of two composable bodies behind a single three-argument function, picked by the
 * variant the constructor sets: a device details sheet in a column, or a row of app bar buttons
 * with two dropdown menus. Both constructors capture the same shared states and view model. They
 * differ in what goes into payload and in whether selection holds a State or an ArrayList. The
 * composition runtime calls invoke with the scope, the Composer and an integer of change flags,
 * and each branch either skips to its group end or emits content. Callbacks are cached in the slot
 * table, so the same lambda instances survive recomposition until their keyed inputs change.
 */
package ui.accesspoints

import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.galnemex.mikrotik.data.model.AccessPointDevice
import java.util.ArrayList
import app.compose.helpers.ComposeHelpers
import app.compose.helpers.GroupHelpers
import app.ui.usermanager.DismissDialogAction
import app.support.TextButtonContent
import ui.hotspot.TopAppBarActions

/**
 * Implements Function3 over (scope, Composer, flags) and returns Unit from both branches, so any
 * caller that treats it as such a function can run either body.
 */
class DashboardLambdaGroup08 : Function3<Any?, Any?, Any?, Any?> {
    // 0: device bottom sheet content, 1: top app bar actions
    val variant: Int
    /**
     * Holds the AccessPointDevice for variant 0 and the nullable click action for variant 1;
     * invoke casts it back by variant, so a payload that does not match its variant fails at the
     * cast.
     */
    val payload: Any?
    val context: Context
    val viewModel: ApDiscoveryViewModel
    /**
     * Variant 0 reads this state's value as a Map from merge key to a name string; variant 1 only
     * passes it on to the filter menu content.
     */
    val sheetVisible: State<*>
    /**
     * Typed Any? because variant 0 stores a State whose value is a Set of merge keys, while
     * variant 1 stores an ArrayList that is handed to the options menu.
     */
    val selection: Any?
    val menuVisible: MutableState<*>
    /**
     * Variant 1 reads its value as a Boolean for the first dropdown's expanded flag; variant 0
     * only captures it in the first SelectDeviceAction.
     */
    val filterVisible: MutableState<*>
    /**
     * Read as a Boolean for the options dropdown in variant 1; variant 0 hands it to a
     * SelectDeviceAction.
     */
    val dialogVisible: MutableState<*>
    /**
     * These three states are only passed through: to SelectDeviceAction in variant 0 and to
     * TopAppBarActions in variant 1.
     */
    val editState: MutableState<*>
    val pinnedState: MutableState<*>
    val subject: MutableState<*>

    /**
     * Builds the sheet variant; selection must be a State whose value is a Set, since invoke casts
     * it that way.
     */
    constructor(
        device: AccessPointDevice,
        context: Context,
        viewModel: ApDiscoveryViewModel,
        sheetVisible: State<*>,
        selection: State<*>,
        menuVisible: MutableState<*>,
        filterVisible: MutableState<*>,
        dialogVisible: MutableState<*>,
        editState: MutableState<*>,
        pinnedState: MutableState<*>,
        subject: MutableState<*>,
    ) {
        variant = 0
        payload = device
        this.context = context
        this.viewModel = viewModel
        this.sheetVisible = sheetVisible
        this.selection = selection
        this.menuVisible = menuVisible
        this.filterVisible = filterVisible
        this.dialogVisible = dialogVisible
        this.editState = editState
        this.pinnedState = pinnedState
        this.subject = subject
    }

    /**
     * Builds the app bar variant with a different parameter order; action may be null, and then no
     * leading icon button is emitted.
     */
    constructor(
        action: Function0<*>?,
        menuVisible: MutableState<*>,
        filterVisible: MutableState<*>,
        viewModel: ApDiscoveryViewModel,
        sheetVisible: State<*>,
        dialogVisible: MutableState<*>,
        selection: ArrayList<*>,
        context: Context,
        editState: MutableState<*>,
        pinnedState: MutableState<*>,
        subject: MutableState<*>,
    ) {
        variant = 1
        payload = action
        this.menuVisible = menuVisible
        this.filterVisible = filterVisible
        this.viewModel = viewModel
        this.sheetVisible = sheetVisible
        this.dialogVisible = dialogVisible
        this.selection = selection
        this.context = context
        this.editState = editState
        this.pinnedState = pinnedState
        this.subject = subject
    }

    /**
     * The runtime passes the receiver scope as p1, the Composer as p2 and change flags as p3;
     * variant 0 expects a ColumnScope and variant 1 a RowScope, and any other type fails at the
     * cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any variant other than 0 takes the app bar branch; the constructors only ever set 0 or
        // 1.
        when (variant) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                // Despite its name, this integer is only the change-flag word, used solely by the
                // skip test and the trace call.
                val modifier = (p3 as Number).toInt()
                val device = payload as AccessPointDevice
                // Worked case: flags 16 masked with 0x11 give 16, so the body is skipped when the
                // composer reports skipping; flags 17 mask to 17 and the body runs, as it also
                // does whenever the composer is not skipping.
                if ((modifier and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are recorded only while a trace is running, and the matching
                    // traceEventEnd below is guarded by the same check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            2032129284,
                            modifier,
                            -1,
                            "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:525)"
                        )
                    }
                    // Looks up a name by the device's merge key; a missing key yields null, which
                    // is turned into an empty string.
                    var resolvedName = (sheetVisible.value as Map<*, *>)[device.mergeKey] as String?
                    if (resolvedName == null) {
                        resolvedName = ""
                    }
                    // Blank names fall back to the device's own name: both a map entry of "  " and
                    // no entry at all show device.displayName.
                    val displayName = if (resolvedName.isBlank()) device.displayName else resolvedName
                    // True when the merge key is absent from the selected set.
                    val notSelected = !((selection as State<*>).value as Set<*>).contains(device.mergeKey)
                    // This replace group holds two remembered callbacks. Each is rebuilt when the
                    // context or device instance changes and is otherwise reused; on first
                    // composition the slot reads Composer.Empty, so both are created.
                    composer.startReplaceGroup(-1335667282)
                    val changed = composer.changedInstance(context) or composer.changedInstance(device)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = DeviceActionCallback(context, device, menuVisible, 2)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val contextPrimaryAction = rememberedValue as Function0<*>
                    // The second callback's change test combines the GroupHelpers result for
                    // context with a fresh identity check on device; the two DeviceActionCallback
                    // instances differ only in their trailing integer.
                    val changed2 = GroupHelpers.nextGroupChangedInstance(context, composer, -1335662297) or
                        composer.changedInstance(device)
                    var rememberedValue2 = composer.rememberedValue()
                    if (changed2 || rememberedValue2 == Composer.Empty) {
                        rememberedValue2 = DeviceActionCallback(context, device, menuVisible, 3)
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    val contextSecondaryAction = rememberedValue2 as Function0<*>
                    composer.endReplaceGroup()
                    // Each of the next groups remembers one callback keyed only on the device
                    // instance, so a new state object alone does not rebuild it.
                    composer.startReplaceGroup(-1335657369)
                    val changed3 = composer.changedInstance(device)
                    var rememberedValue3 = composer.rememberedValue()
                    if (changed3 || rememberedValue3 == Composer.Empty) {
                        rememberedValue3 = SelectDeviceAction(device, filterVisible, menuVisible, 0)
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    val filterAction = rememberedValue3 as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1335652498)
                    // This callback also rebuilds when the view model instance changes, because it
                    // captures viewModel.
                    val changed4 = composer.changedInstance(viewModel) or composer.changedInstance(device)
                    var rememberedValue4 = composer.rememberedValue()
                    if (changed4 || rememberedValue4 == Composer.Empty) {
                        rememberedValue4 = AccessPointActionLambda(viewModel, device, menuVisible, 2)
                        composer.updateRememberedValue(rememberedValue4)
                    }
                    val viewModelAction = rememberedValue4 as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1335647554)
                    val changed5 = composer.changedInstance(device)
                    var rememberedValue5 = composer.rememberedValue()
                    if (changed5 || rememberedValue5 == Composer.Empty) {
                        rememberedValue5 = SelectDeviceAction(device, dialogVisible, menuVisible, 1)
                        composer.updateRememberedValue(rememberedValue5)
                    }
                    val dialogAction = rememberedValue5 as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1335642813)
                    val changed6 = composer.changedInstance(device)
                    var rememberedValue6 = composer.rememberedValue()
                    if (changed6 || rememberedValue6 == Composer.Empty) {
                        rememberedValue6 = SelectDeviceAction(device, editState, menuVisible, 2)
                        composer.updateRememberedValue(rememberedValue6)
                    }
                    val editAction = rememberedValue6 as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1335638110)
                    val changed7 = composer.changedInstance(device)
                    var rememberedValue7 = composer.rememberedValue()
                    if (changed7 || rememberedValue7 == Composer.Empty) {
                        rememberedValue7 = SelectDeviceAction(device, pinnedState, menuVisible, 3)
                        composer.updateRememberedValue(rememberedValue7)
                    }
                    val pinAction = rememberedValue7 as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1335633531)
                    val changed8 = composer.changedInstance(device)
                    var rememberedValue8 = composer.rememberedValue()
                    if (changed8 || rememberedValue8 == Composer.Empty) {
                        rememberedValue8 = SelectDeviceAction(device, subject, menuVisible, 4)
                        composer.updateRememberedValue(rememberedValue8)
                    }
                    val subjectAction = rememberedValue8 as Function0<*>
                    composer.endReplaceGroup()
                    // All ten derived values go to the sheet in this order; the change-flag
                    // argument is AccessPointDevice's stability value and the last argument is 0.
                    AccessPointComposables.DeviceDetailsSheet(
                        device,
                        displayName,
                        notSelected,
                        contextPrimaryAction,
                        contextSecondaryAction,
                        filterAction,
                        viewModelAction,
                        dialogAction,
                        editAction,
                        pinAction,
                        subjectAction,
                        composer,
                        AccessPointDevice.`$stable`,
                        0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }

            else -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val force = (p3 as Number).toInt()
                // Same skip rule as the sheet branch: flags whose bits under 0x11 equal 16 let a
                // skipping composer jump past the whole row.
                if ((force and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2035904252,
                            force,
                            -1,
                            "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:673)"
                        )
                    }
                    // The optional button sits in its own replace group, so the slots that follow
                    // keep their positions whether or not an action was supplied.
                    composer.startReplaceGroup(-1335437335)
                    val action = payload as Function0<*>?
                    if (action != null) {
                        IconButtonKt.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            ButtonColorsHolder.navigationIconContent,
                            composer,
                            196608,
                            30
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1335424276)
                    // The toggle is rebuilt only when menuVisible compares unequal by changed,
                    // which uses equality rather than the instance checks used for the device
                    // callbacks.
                    val changed9 = composer.changed(menuVisible)
                    var rememberedValue9 = composer.rememberedValue()
                    if (changed9 || rememberedValue9 == Composer.Empty) {
                        rememberedValue9 = DismissDialogAction(menuVisible, 27)
                        composer.updateRememberedValue(rememberedValue9)
                    }
                    val toggleMenu = rememberedValue9 as Function0<*>
                    composer.endReplaceGroup()
                    // The button's content is TextButtonContent wrapped by
                    // rememberComposableLambda, which keeps one lambda instance per slot and
                    // updates the block it wraps.
                    IconButtonKt.IconButton(
                        toggleMenu,
                        null,
                        false,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1247480967,
                            true,
                            TextButtonContent(menuVisible, 24),
                            composer,
                            54
                        ),
                        composer,
                        196608,
                        30
                    )
                    // Emits a layout node by hand with a top-start box measure policy and no
                    // propagation of min constraints, so the filter button and its dropdown share
                    // one parent.
                    val modifier = Modifier.Companion
                    val left = Alignment.Companion
                    val measure = BoxKt.maybeCachedBoxMeasurePolicy(left.TopStart, false)
                    // The composite key hash and current composition locals are read before the
                    // node starts, because the node updaters below store them.
                    val hashCodeEvaluated = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val outerModifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val update = nodeCompanion.Constructor
                    // With no applier, composition stops here through invalidApplier before any
                    // node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A node is created only on first insertion; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(update)
                    } else {
                        composer.useNode()
                    }
                    val primitive = Updater.constructor_impl(composer)
                    val setKeyHash = ComposeHelpers.setNodeUpdaters(
                        nodeCompanion,
                        primitive,
                        measure,
                        primitive,
                        localMap
                    )
                    // The content step reruns when the node is new or its stored key hash no
                    // longer equals the current one.
                    if (primitive.inserting || primitive.rememberedValue() != hashCodeEvaluated) {
                        ComposeHelpers.applyRememberedContent(setKeyHash, hashCodeEvaluated, primitive, hashCodeEvaluated)
                    }
                    // The materialized modifier is set after the measure policy and composition
                    // locals.
                    Updater.set_impl_2(primitive, outerModifier, nodeCompanion.SetModifier)
                    val box = BoxScopeInstance.INSTANCE
                    composer.startReplaceGroup(24637834)
                    // No change key is checked, so this callback is created once for the slot and
                    // reused on every later recomposition.
                    var rememberedValue10 = composer.rememberedValue()
                    if (rememberedValue10 == Composer.Empty) {
                        rememberedValue10 = DismissDialogAction(filterVisible, 28)
                        composer.updateRememberedValue(rememberedValue10)
                    }
                    val openFilterMenu = rememberedValue10 as Function0<*>
                    composer.endReplaceGroup()
                    IconButtonKt.IconButton(
                        openFilterMenu,
                        null,
                        false,
                        null,
                        null,
                        ButtonColorsHolder.filterMenuIconContent,
                        composer,
                        196614,
                        30
                    )
                    // Reading filterVisible during composition ties the menu's expanded flag to
                    // that state, so changing it recomposes this branch.
                    val expanded = filterVisible.value as Boolean
                    composer.startReplaceGroup(24648011)
                    var rememberedValue11 = composer.rememberedValue()
                    if (rememberedValue11 == Composer.Empty) {
                        rememberedValue11 = DismissDialogAction(filterVisible, 29)
                        composer.updateRememberedValue(rememberedValue11)
                    }
                    val dismissFilterMenu = rememberedValue11 as Function0<*>
                    composer.endReplaceGroup()
                    // The dropdown gets its own once-created dismiss callback and content built
                    // from the view model, filterVisible and sheetVisible; the remaining arguments
                    // are null or zero.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                        expanded,
                        dismissFilterMenu,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1298377799,
                            true,
                            AccessPointsSheetContent2(viewModel, filterVisible, sheetVisible),
                            composer,
                            54
                        ),
                        composer,
                        48,
                        48,
                        2044
                    )
                    // Closes the first box node; every startReusableNode must be matched by
                    // endNode before the next node begins.
                    composer.endNode()
                    // In this branch selection came from the ArrayList constructor, so this cast
                    // holds for variant 1.
                    val selectedDevices = selection as ArrayList<*>
                    // A second box repeats the same node setup for the options button and its
                    // menu.
                    val secondMeasure = BoxKt.maybeCachedBoxMeasurePolicy(left.TopStart, false)
                    val secondKey = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val secondMap = composer.currentCompositionLocalMap
                    val secondModifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val secondUpdate = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(secondUpdate)
                    } else {
                        composer.useNode()
                    }
                    val secondUpdater = Updater.constructor_impl(composer)
                    val secondSetKeyHash = ComposeHelpers.setNodeUpdaters(
                        nodeCompanion,
                        secondUpdater,
                        secondMeasure,
                        secondUpdater,
                        secondMap
                    )
                    if (secondUpdater.inserting || secondUpdater.rememberedValue() != secondKey) {
                        ComposeHelpers.applyRememberedContent(secondSetKeyHash, secondKey, secondUpdater, secondKey)
                    }
                    Updater.set_impl_2(secondUpdater, secondModifier, nodeCompanion.SetModifier)
                    composer.startReplaceGroup(24683114)
                    // Both option callbacks wrap dialogVisible in LogViewModel with different
                    // trailing integers and, like the filter pair, are created once per slot.
                    var rememberedValue12 = composer.rememberedValue()
                    if (rememberedValue12 == Composer.Empty) {
                        rememberedValue12 = LogViewModel(dialogVisible, 0)
                        composer.updateRememberedValue(rememberedValue12)
                    }
                    val openOptionsMenu = rememberedValue12 as Function0<*>
                    composer.endReplaceGroup()
                    IconButtonKt.IconButton(
                        openOptionsMenu,
                        null,
                        false,
                        null,
                        null,
                        ButtonColorsHolder.optionsMenuIconContent,
                        composer,
                        196614,
                        30
                    )
                    // The options menu is expanded whenever dialogVisible holds true.
                    val optionsVisible = dialogVisible.value as Boolean
                    composer.startReplaceGroup(24693099)
                    var rememberedValue13 = composer.rememberedValue()
                    if (rememberedValue13 == Composer.Empty) {
                        rememberedValue13 = LogViewModel(dialogVisible, 1)
                        composer.updateRememberedValue(rememberedValue13)
                    }
                    val dismissOptionsMenu = rememberedValue13 as Function0<*>
                    composer.endReplaceGroup()
                    // The menu content receives the view model, the selected list, the context,
                    // dialogVisible and the three pass-through states.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                        optionsVisible,
                        dismissOptionsMenu,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -342444958,
                            true,
                            TopAppBarActions(viewModel, selectedDevices, context, dialogVisible, editState, pinnedState, subject),
                            composer,
                            54
                        ),
                        composer,
                        48,
                        48,
                        2044
                    )
                    // Closes the second box; the trace end after it runs only when tracing is
                    // active.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
