/*
 * Lays out the scrolling login screen inside the pull-to-refresh box. It shows a connection
 * overview first, then a saved/new switcher, then one of two tab bodies. Which body appears
 * depends on selectedTab. Switcher clicks and horizontal drags both go through that one
 * MutableIntState, so every path that changes the tab writes to the same holder. The screen's
 * other flags live in the MutableState holders, which are handed to callback objects. Any change
 * to them or to uiState triggers recomposition.
 */
package app.login

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.settings.SettingsActionLambda
import app.settings2.SavedRouter
import app.ui.common.RouterStatusStore
import ui.hotspot.ValueSetter
import app.navigation.StateToggleLambda
import app.importexport.UiActionLambda

/** Scrollable login content inside the pull-to-refresh box, padded for the navigation bar and IME insets. */
internal class LoginPullRefreshContent(
    private val scrollState: ScrollState,
    private val horizontalPadding: Int,
    private val formValues: SavedRouter,
    private val currentIndex: Int,
    private val routerCount: Int,
    private val viewModel: RouterLoginViewModel,
    private val selectedTab: MutableIntState,
    private val routerStatusStore: RouterStatusStore,
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val uiState: State<UiState>,
    private val pendingDeleteIndex: MutableState<Int?>,
    private val showAutoConnectBanner: MutableState<Boolean>,
    private val showScanDialog: MutableState<Boolean>,
    private val showAddSheet: MutableState<Boolean>,
) : @Composable (BoxScope) -> Unit {
    /**
     * Only the passed-in holders and view model are used, so the box scope itself goes unused.
     */
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // Reading uiState.value during composition makes this block recompose whenever the UI
        // state changes.
        val state = uiState.value
        // Modifier order matters here. The background comes before the inset padding, so its
        // colour also fills the space behind the navigation bar and keyboard. The insets are
        // applied before verticalScroll, so the scrolling viewport stops above them. The final
        // padding sits inside the scrolled content. For example, horizontalPadding 2 gives 12 dp
        // at the sides, and any other value gives 16 dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .windowInsetsPadding(WindowInsets.ime)
                .verticalScroll(scrollState)
                .padding(
                    horizontal = if (horizontalPadding == 2) 12.dp else 16.dp,
                    vertical = 12.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Every callback here is a separate object built from the view model, form values or
            // state holders, so it acts on those shared holders directly instead of on captured
            // copies.
            connectionOverviewSection(
                state = state,
                formValues = formValues,
                currentIndex = currentIndex,
                routerCount = routerCount,
                horizontalPadding = horizontalPadding,
                onDashboardChange = SettingsActionLambda(12, formValues, viewModel),
                onSave = CounterIncrementer(selectedTab, 1),
                onVpnToggle = VpnLoginCallbacks(viewModel, 2),
                onVpnDismiss = viewModel::clearVpnState,
                onVpnMessage = ValueSetter(pendingDeleteIndex, 21),
            )

            // The switcher shows the number of saved routers taken from the current state's list,
            // so an empty list gives 0.
            val savedCount = uiState.value.savedRouters.size
            // Using Unit as the pointerInput key keeps the drag handler running across
            // recompositions instead of restarting it. The handler holds the selectedTab holder,
            // so it always works on the live tab value.
            connectionWorkspaceSwitcher(
                selected = selectedTab.intValue,
                savedCount = savedCount,
                onSelect = androidx.compose.runtime.snapshots.g_2(
                    selectedTab, 21,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(Unit, HorizontalDragHandler(selectedTab)),
            )

            // Only the value 0 shows the saved tab, and every other value falls through to the
            // new-connection tab. This matches index 0 being the saved segment in the switcher.
            if (selectedTab.intValue == 0) {
                // Reading the state again here gives the branch the state value current at this
                // point in composition.
                val latestState = uiState.value
                connectionHubSavedTab(
                    state = latestState,
                    routerStatusStore = routerStatusStore,
                    onOpen = VpnLoginCallbacks(viewModel, 3),
                    onEditRequest = ValueSetter(showAutoConnectBanner, 22),
                    onDeleteRequest = ValueSetter(showScanDialog, 23),
                    onAddRequest = StateToggleLambda(showAddSheet, 15),
                    onSetAutoConnect = viewModel::setAutoConnect,
                    onCopy = UiActionLambda(6, clipboard, context),
                )
            } else {
                // The new-connection branch receives the view model itself rather than separate
                // callbacks. Its tab-switch callback is built from both the add-sheet flag and
                // selectedTab.
                val latestState = uiState.value
                newConnectionTab(
                    state = latestState,
                    viewModel = viewModel,
                    onSelectTab = TabSheetCallback(showAddSheet, selectedTab, 0),
                    snackbarHost = Thresholds(viewModel, 2),
                )
            }

        }
    }
}
