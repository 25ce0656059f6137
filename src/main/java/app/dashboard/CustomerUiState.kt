package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

// Bodies of ComposableSingletons3 and SingleCardLambdas's fields that name CustomerUiState; the first commit lacks
// them; members nothing reads are ContentNotInTree.
object CustomerUiState {
    // Read as ComposableSingletons3.lambdaW: the dismiss button of the dashboard header's dialog.
    @JvmField val lambdaK: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val lambdaL: Any = ContentNotInTree.INSTANCE
    // Read as ComposableSingletons3.lambdaE: the dismiss button of a dashboard dialog.
    @JvmField val lambdaM: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // Read as ComposableSingletons3.lambdaH: the hotspot servers warning's button that opens the servers screen.
    @JvmField val lambdaN: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dashboard_open_hotspot_servers)) }
    // Read as ComposableSingletons3.lambdaI: the hotspot servers warning's button that hides it.
    @JvmField val lambdaO: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    // Read as SingleCardLambdas.lambda3: the dismiss button of the template picker.
    @JvmField val lambda4: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // Read as ComposableSingletons3.headerButtonContent: the confirm button of the dashboard header's dialog.
    @JvmField val headerButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm)) }
}
