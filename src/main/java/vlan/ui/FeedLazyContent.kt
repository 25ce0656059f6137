/*
 * Builds the rows of a lazy column for one of two screens, chosen by which constructor created the
 * instance. The instance serves as the LazyListScope content lambda. invoke adds fixed header
 * items, optional placeholders or section labels, and one keyed row per list entry, and each row's
 * composable receives the stored lists, states and view model. The MutableState fields are only
 * passed through to child composables, which may read or write them. The builder itself reads only
 * list sizes and, for the automation screen, isLoading.
 */
package vlan.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModel
import app.dashboard.ComposeSlotFactory
import app.dashboard.TextButtonContent
import app.ui.files.LazyItemLambda
import app.ui.usermanager.IndexedMapper
import app.ui.usermanager.ListGetCallback
import ui.automation.AutomationFilterItem
import ui.automation.AutomationUiState
import ui.automation.AutomationViewModel
import ui.automation.ComposeLambdas
import ui.alerts.NavigationLambda

/**
 * Lazy column content builder; [variant] selects which screen's list is built.
 */
class FeedLazyContent : (Any?) -> Any? {
    /**
     * 0 means the VLAN screen and 1 the automation screen. Only the constructors set this field
     * and invoke tests it, so the cast types in invoke must match what that constructor stored.
     */
    val variant: Int
    val items: List<Any?>
    val secondaryItems: List<Any?>
    val expandedState: MutableState<Any?>
    val selectedState: MutableState<Any?>
    val filterState: MutableState<Any?>
    val queryState: MutableState<Any?>
    val loadingState: MutableState<Any>
    val errorState: MutableState<String>
    val pagingState: MutableState<Any?>
    /**
     * Holds a State<Any> when variant is 0 and an AutomationUiState value when variant is 1;
     * invoke casts it to match.
     */
    val stateHolder: Any
    val viewModel: ViewModel

    constructor(
        expandedState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        queryState: MutableState<Any?>,
        loadingState: MutableState<Any>,
        errorState: MutableState<String>,
        pagingState: MutableState<Any?>,
        stateHolder: State<Any>,
        items: List<Any?>,
        secondaryItems: List<Any?>,
        viewModel: VlanViewModel
    ) {
        this.variant = 0
        this.items = items
        this.stateHolder = stateHolder
        this.expandedState = expandedState
        this.selectedState = selectedState
        this.secondaryItems = secondaryItems
        this.filterState = filterState
        this.queryState = queryState
        this.viewModel = viewModel
        this.errorState = errorState
        this.pagingState = pagingState
        this.loadingState = loadingState
    }

    /**
     * Unlike the first constructor, this one receives the UI state as a plain value. The builder
     * therefore sees the AutomationUiState as it was at construction, and a new instance is needed
     * for later state to appear.
     */
    constructor(
        expandedState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        queryState: MutableState<Any?>,
        loadingState: MutableState<Any>,
        errorState: MutableState<String>,
        pagingState: MutableState<Any?>,
        items: List<Any?>,
        secondaryItems: List<Any?>,
        stateHolder: AutomationUiState,
        viewModel: AutomationViewModel
    ) {
        this.variant = 1
        this.items = items
        this.secondaryItems = secondaryItems
        this.stateHolder = stateHolder
        this.expandedState = expandedState
        this.selectedState = selectedState
        this.filterState = filterState
        this.viewModel = viewModel
        this.queryState = queryState
        this.loadingState = loadingState
        this.errorState = errorState
        this.pagingState = pagingState
    }

    override fun invoke(p1: Any?): Any? {
        when (this.variant) {
            0 -> {
                // The State object itself, not its value, is passed to the children, so they read
                // the current value whenever they compose.
                val state: State<Any> = stateHolder as State<Any>
                val viewModel: VlanViewModel = this.viewModel as VlanViewModel
                val lazyListScope: LazyListScope = p1 as LazyListScope
                // The filter header is always added first, even when items is empty.
                lazyListScope.item(
                    null,
                    null,
                    composableLambdaInstance(
                        1454085435,
                        true,
                        VlanFilterItem(
                            items,
                            state,
                            expandedState,
                            selectedState,
                            secondaryItems,
                            filterState,
                            queryState,
                            loadingState
                        )
                    )
                )
                // When the VLAN list is empty, a placeholder row is added and the items call below
                // adds zero rows.
                if (items.isEmpty()) {
                    lazyListScope.item(
                        null,
                        null,
                        VlanScreenLabels.emptyItemsContent
                    )
                }
                // Per the LazyListScope.items signature, IndexedMapper supplies each row's key and
                // ListGetCallback its content type, both computed from the row index into items.
                // The lazy list rejects duplicate keys, so each entry must map to a distinct key.
                lazyListScope.items(
                    items.size,
                    IndexedMapper(12, DefaultLambda(8), items),
                    ListGetCallback(items, 11),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        VlanItemContent(items, viewModel, state, errorState, pagingState)
                    )
                )
                return Unit
            }

            else -> {
                val state2: AutomationUiState = stateHolder as AutomationUiState
                val viewModel2: AutomationViewModel = this.viewModel as AutomationViewModel
                val lazyListScope2: LazyListScope = p1 as LazyListScope
                // The calls below add rows in this order: state header, filter item, primary label
                // and rows, secondary label and rows, then the empty message.
                lazyListScope2.item(
                    null,
                    null,
                    composableLambdaInstance(
                        632220945,
                        true,
                        ComposeSlotFactory(state2, 9)
                    )
                )
                lazyListScope2.item(
                    null,
                    null,
                    composableLambdaInstance(
                        385478920,
                        true,
                        AutomationFilterItem(expandedState)
                    )
                )
                // A section label is added only when its list has entries, so an empty section
                // shows neither a label nor rows.
                if (!items.isEmpty()) {
                    lazyListScope2.item(
                        null,
                        null,
                        ComposeLambdas.lambdaSlot12
                    )
                }
                lazyListScope2.items(
                    items.size,
                    IndexedMapper(14, NavigationLambda(9), items),
                    ListGetCallback(items, 14),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        VlanItemContent(items, state2, selectedState, filterState, queryState)
                    )
                )
                if (!secondaryItems.isEmpty()) {
                    lazyListScope2.item(
                        null,
                        null,
                        ComposeLambdas.lambdaSlot13
                    )
                }
                // Secondary rows are built with LazyItemLambda, which, unlike the primary rows,
                // also receives the view model and the loading, error and paging states.
                lazyListScope2.items(
                    secondaryItems.size,
                    IndexedMapper(15, NavigationLambda(10), secondaryItems),
                    ListGetCallback(secondaryItems, 15),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        LazyItemLambda(
                            secondaryItems,
                            state2,
                            viewModel2,
                            loadingState,
                            errorState,
                            pagingState,
                            4
                        )
                    )
                )
                // The empty message appears only when loading has finished and both lists are
                // empty. With isLoading false, 0 and 0 entries add it, but 0 and 3 entries do not.
                if (!state2.isLoading && items.isEmpty() && secondaryItems.isEmpty()) {
                    lazyListScope2.item(
                        null,
                        null,
                        composableLambdaInstance(
                            -1878810972,
                            true,
                            TextButtonContent(expandedState, 15)
                        )
                    )
                }
                return Unit
            }
        }
    }
}
