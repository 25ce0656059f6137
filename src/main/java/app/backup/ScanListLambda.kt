/*
 * Bundles four list and navigation callbacks behind one function type. Each typed constructor
 * fixes kind and seven captured slots, and invoke casts the slots back for that kind. The PIN kind
 * drives a two-step entry-and-confirm flow through shared MutableState values, and the scan and
 * recipe kinds add rows to a LazyListScope. The transition kind keeps a per-route position in an
 * AnimatedContentLambda to pick each transition's z-index.
 */
package app.backup

import app.dashboard.IndexedInvoker
import app.dashboard.LazyListItemContent
import app.dashboard.ListItemAccessor
import app.dashboard.ScreenLambda
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.composables.IpScanHeaderItem
import app.ui.composables.ScanViewModel
import app.ui.composables.UiState
import app.ui.usermanager.IndexedMapper
import app.ui.usermanager.ListGetCallback
import ui.automation.AutomationUiState
import ui.automation.ComposeLambdas
import ui.automation.DnsRecipeItem
import ui.automation.RecipeLibraryItem
import ui.hotspot.LazyItemContent
import ui.recipekeys.RecipeKeySelector
import ui.recipelist.RecipeListItem
import anim.AnimatedContentLambda
import navhost.DirectionState
import app.network2.RecipeCatalog
import androidx.navigation.NavBackStackEntry

/**
 * One-argument callback shared by several screens; [kind] selects the behaviour:
 * 0 checks a PIN entry, 1 fills the scan list, 2 builds a content transition,
 * any other value fills the recipe list.
 */
class ScanListLambda private constructor(
    val kind: Int,
    val p0: Any?,
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val p5: Any?,
    val p6: Any?,
) : (Any?) -> Any? {

    // kind=0: (String, Function1, String, MutableState, MutableState, MutableState, MutableState)
    constructor(
        p0: String, p1: (Any?) -> Any?, p2: String,
        p3: MutableState<String?>, p4: MutableState<Int>, p5: MutableState<String>, p6: MutableState<Boolean>,
    ) : this(0, p0, p1, p2, p3, p4, p5, p6)

    // kind=1: (List, State, MutableState, ScanViewModel, MutableState, MutableState, MutableState)
    constructor(
        p0: List<*>, p1: State<UiState>, p2: MutableState<*>,
        p3: ScanViewModel, p4: MutableState<Int>, p5: MutableState<String>, p6: MutableState<Boolean>,
    ) : this(1, p0, p1, p2, p3, p4, p5, p6)

    // kind=2: (AnimatedContentLambda, DirectionState, Function1, Function1, Function1, State, MutableState)
    constructor(
        p0: AnimatedContentLambda, p1: DirectionState, p2: (Any?) -> Any?,
        p3: (Any?) -> Any?, p4: (Any?) -> Any?, p5: State<*>, p6: MutableState<Boolean>,
    ) : this(2, p0, p1, p2, p3, p4, p5, p6)

    // kind=3: (MutableState, MutableState, MutableState, MutableState, Function0, ArrayList, AutomationUiState)
    constructor(
        p0: MutableState<String?>, p1: MutableState<String>, p2: MutableState<Boolean>,
        p3: MutableState<Boolean>, p4: () -> Any?, p5: ArrayList<*>, p6: AutomationUiState,
    ) : this(3, p0, p1, p2, p3, p4, p5, p6)

    /**
     * The when covers kinds 0 to 2 explicitly, so any other kind, not only 3, takes the
     * recipe-list branch and casts its slots to that branch's types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val tooShortMessage = this.p0 as String
                val callback = this.p1 as (Any?) -> Any?
                val pin = this.p2 as String
                val errorState = this.p3 as MutableState<String?>
                val stepState = this.p4 as MutableState<Int>
                val firstPinState = this.p5 as MutableState<String>
                val showDialogState = this.p6 as MutableState<Boolean>
                val typedPin = p0 as String
                // Entries shorter than four characters only set the error, leaving the step and
                // the first entry unchanged.
                if (typedPin.length < 4) {
                    errorState.value = tooShortMessage
                    return Unit
                }

                // Step 0 stores the first entry and clears the error; step 1 compares. For "1234"
                // then "1234", the callback gets "1234" and the dialog opens. For "1234" then
                // "4321", the third constructor string becomes the error and the flow restarts at
                // step 0. Any other step value does nothing.
                when (stepState.value) {
                    0 -> {
                        firstPinState.value = typedPin
                        stepState.value = 1
                        errorState.value = null
                    }
                    1 -> {
                        if (typedPin == firstPinState.value) {
                            callback.invoke(typedPin)
                            showDialogState.value = true
                        } else {
                            errorState.value = pin
                            firstPinState.value = ""
                            stepState.value = 0
                        }
                    }
                }

                return Unit
            }
            1 -> {
                val results = this.p0 as List<*>
                val uiState = this.p1 as State<UiState>
                val selectedState = this.p2 as MutableState<*>
                val viewModel = this.p3 as ScanViewModel
                val protocolState = this.p4 as MutableState<Int>
                val customRangeState = this.p5 as MutableState<String>
                val useCustomRangeState = this.p6 as MutableState<Boolean>
                val lazyListScope = p0 as LazyListScope
                // The header item is always added under a fixed key, so it keeps its identity
                // across recompositions.
                lazyListScope.item(key = "scan-controls", content = IpScanHeaderItem(results, uiState, selectedState, viewModel, protocolState, customRangeState, useCustomRangeState))
                // The empty placeholder appears only when there are no results and no scan is
                // running. During a scan with no results, the items call below adds zero rows
                // under the header.
                if (results.isEmpty() && !uiState.value.isScanning) {
                    lazyListScope.item(key = "scan-empty", content = ScreenLambda(16, viewModel, uiState))
                } else {
                    val keySelector = androidx.compose.ui.text.f_2(3)
                    lazyListScope.items(
                        count = results.size,
                        key = IndexedInvoker(keySelector, results, 24),
                        contentType = ListItemAccessor(24, results, false),
                        itemContent = LazyListItemContent(results, results, 2),
                    )
                }
                return Unit
            }
            2 -> {
                val orderRef = this.p0 as AnimatedContentLambda
                val directionState = this.p1 as DirectionState
                val fadeEnter = this.p2 as (Any?) -> Any?
                val fadeExit = this.p3 as (Any?) -> Any?
                val fadeSize = this.p4 as (Any?) -> Any?
                val topLevelDestinationIds = this.p5 as State<*>
                val tabSwipeEnabledState = this.p6 as MutableState<Boolean>
                val scope = p0 as AnimatedContentTransitionScope<*>
                // Only transitions leaving a top-level destination are animated, and the
                // destination list is read from State on each call.
                if ((topLevelDestinationIds.value as List<*>).contains(scope.initialState)) {
                    val targetRoute = (scope.targetState as NavBackStackEntry).o
                    val initialRoute = (scope.initialState as NavBackStackEntry).o
                    // orderRef keeps a float position per route; an initial route seen for the
                    // first time is recorded at 0.
                    val initialSlot = orderRef.findKeyIndex(initialRoute)
                    val initialIndex = if (initialSlot >= 0) {
                        orderRef.values[initialSlot]
                    } else {
                        orderRef.set(initialRoute, 0f)
                        0f
                    }
                    // For the same route the target keeps the initial position. It is one less
                    // when the direction is reversed or tab swipe is enabled, and one more
                    // otherwise. From position 2, forward gives 3 and reversed gives 1.
                    val nextIndex = if (targetRoute == initialRoute) {
                        initialIndex
                    } else if (directionState.reversed.value || tabSwipeEnabledState.value) {
                        initialIndex - 1f
                    } else {
                        initialIndex + 1f
                    }
                    orderRef.set(targetRoute, nextIndex)
                    // nextIndex is passed as the target content's z-index, so the entering
                    // screen's stacking follows its tracked position. Each fade lambda receives
                    // the scope and supplies the enter, exit or size part.
                    return ContentTransform(
                        fadeEnter.invoke(scope) as EnterTransition,
                        fadeExit.invoke(scope) as ExitTransition,
                        nextIndex,
                        fadeSize.invoke(scope) as SizeTransform?,
                    )
                }
                // When the initial entry is not a top-level destination, both enter and exit are
                // None, so the content switches without animation.
                return EnterTransition.None togetherWith ExitTransition.None
            }
            else -> {
                val expandedCustomerId = this.p0 as MutableState<String?>
                val selectedCustomerName = this.p1 as MutableState<String>
                val showCreateDialog = this.p2 as MutableState<Boolean>
                val tabSwipeEnabledState = this.p3 as MutableState<Boolean>
                val onRecipeClick = this.p4 as () -> Any?
                val localRecipeResults = this.p5 as ArrayList<*>
                val automationState = this.p6 as AutomationUiState
                val lazyListScope = p0 as LazyListScope
                lazyListScope.item(content = ComposeLambdas.recipeToolbar)
                lazyListScope.item(content = RecipeLibraryItem(automationState, expandedCustomerId))
                lazyListScope.item(content = DnsRecipeItem(automationState, selectedCustomerName))
                // The local recipe block is added only when there are local results, so an empty
                // list leaves no item between the fixed items and the catalogue rows.
                if (localRecipeResults.isNotEmpty()) {
                    lazyListScope.item(
                        content = RecipeListItem(2, localRecipeResults, onRecipeClick),
                    )
                }
                // Adds one row per RecipeCatalog.items entry, after the three fixed items and any
                // local block. Keys and content types are taken from that list by index.
                val onlineRecipes = RecipeCatalog.items
                val keySelector = RecipeKeySelector(11)
                lazyListScope.items(
                    count = onlineRecipes.size,
                    key = IndexedMapper(16, keySelector, onlineRecipes),
                    contentType = ListGetCallback(onlineRecipes, 16),
                    itemContent = LazyItemContent(
                        onlineRecipes, automationState, showCreateDialog,
                        tabSwipeEnabledState, 3,
                    ),
                )
                return Unit
            }
        }
    }
}
