package app.ui.notifications

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree.
 */
object NotificationCenterComposables {
    // Back arrow of the notification center top bar.
    @JvmField val backIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }
    // The two action icons of the top bar (TopAppBarActions).
    @JvmField val checksIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.DoneAll, contentDescription = null) }
    @JvmField val clearHistoryIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.DeleteSweep, contentDescription = null) }
    @JvmField val allFilterTextLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val allRoutersFilterTextLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val searchHintLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val deleteIconLambda: Any = ContentNotInTree.INSTANCE
    // Button that clears the search text (ComposableActionLambda).
    @JvmField val searchClearIconLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.action_clear_search))
    }
    @JvmField val markAllReadTextLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val markAllReadConfirmLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val clearHistoryTextLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val clearHistoryConfirmLambda: Any = ContentNotInTree.INSTANCE
}
