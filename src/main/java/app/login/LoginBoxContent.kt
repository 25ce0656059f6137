/*
 * Draws the login screen body inside a BoxWithConstraints. It picks a one- or two-pane layout from
 * the available size, counts saved routers by kind and resolves the active router. It then hands
 * these, with the caller's states, to LoginPullRefreshContent inside a pull-to-refresh box and
 * lays a snackbar host over it.
 */
package app.login

import app.compose.helpers.ComposableBridge

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings2.SavedRouter
import app.ui.common.RouterStatusStore

/**
 * Implements a composable function of BoxWithConstraintsScope, so an instance can be passed
 * directly as box content; every state it holds is created by the caller and only read or passed
 * on here.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class LoginBoxContent(
    private val viewModel: RouterStatusStore,
    private val snackbarHostState: SnackbarHostState,
    private val uiState: State<UiState>,
    private val selectedIndex: MutableIntState,
    private val scrollState: ScrollState,
    private val navigator: RouterLoginViewModel,
    private val counter: MutableIntState,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val showPassword: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val username: MutableState<String>,
    private val password: MutableState<String>
) : @Composable (BoxWithConstraintsScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // maxWidth is in dp and is truncated to a whole number, so 600.9dp becomes 600.
        val width: Int = scope.maxWidth.value.toInt()
        val height: Int = scope.maxHeight.value.toInt()
        // Two-pane layout on wide landscape screens
        val layoutCategory: Int = if (width.compareTo(600) >= 0 && width.compareTo(height) > 0) 2 else 1
        // Reading uiState.value during composition makes this body recompose whenever the state
        // changes.
        val savedRouters: List<SavedRouter> = (uiState.value as UiState).savedRouters
        // An alias of the full list, so the count below covers every saved router whose
        // isCloudShortcut flag is false.
        val regularRouters: List<SavedRouter> = savedRouters
        // For [regular, cloud, regular], this fold counts 2, and the fold at the next count gives
        // 1; the two counts always add up to the list size.
        val regularRoutersCount: Int = if (regularRouters.isEmpty()) 0 else regularRouters
            .map { !it.isCloudShortcut }
            .fold(0) { count: Int, isRegular: Boolean ->
                if (isRegular) count.plus(1) else count
            }
        val cloudShortcutCount: Int = if (savedRouters.isEmpty()) 0 else savedRouters
            .map { it.isCloudShortcut }
            .fold(0) { count: Int, hasCloudShortcut: Boolean ->
                if (hasCloudShortcut) count.plus(1) else count
            }
        // Falls back to the last saved router when no id matches selectedRouterId; if savedRouters
        // is empty nothing is drawn, since the content below needs at least one saved router.
        val activeRouter: SavedRouter = ((uiState.value as UiState).savedRouters.find {
            it.id == (uiState.value as UiState).selectedRouterId
        }
            ?: (uiState.value as UiState).savedRouters.lastOrNull()) ?: return
        // Drives the refresh indicator shown by PullToRefreshBox.
        val isRefreshing: Boolean = viewModel.refreshing.value
        // Remembered so the same callback instance is kept across recompositions instead of being
        // rebuilt each time.
        val onRefresh: () -> Unit = remember { CounterIncrementer(selectedIndex, 0) }
        PullToRefreshBox(isRefreshing, onRefresh, Modifier.fillMaxSize(),
            content =
            LoginPullRefreshContent(
                scrollState,
                layoutCategory,
                activeRouter,
                regularRoutersCount,
                cloudShortcutCount,
                navigator,
                counter,
                viewModel,
                clipboardManager,
                context,
                uiState,
                showPassword,
                isLoading,
                username,
                password)
        )
        // Emitted after PullToRefreshBox so it draws above it in the box, pinned to the bottom
        // centre with a 16dp inset.
        SnackbarHost(
            snackbarHostState,
            with(scope) { Modifier.align(Alignment.BottomCenter) }.padding(16.dp)
        )
    }
}
