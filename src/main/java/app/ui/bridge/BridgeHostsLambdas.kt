/*
 * Holds composable bodies in static fields, each built once when the object is first used. The
 * live ones are the copy icon and export text of the export menu and the top bar's title and back
 * arrow; the back arrow alone carries a spoken label, from the action_back string. Every other
 * field is typed Any and holds the shared ContentNotInTree instance, so they are all one object
 * and none can be invoked as content.
 */
package app.ui.bridge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree.
 */
object BridgeHostsLambdas {
    @JvmField val hostLambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda4: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda6: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda9: Any = ContentNotInTree.INSTANCE
    // Leading icon of the copy entry in the export menu.
    @JvmField val hostLambda10: @Composable () -> Unit = { Icon(Icons.Filled.ContentCopy, contentDescription = null) }
    @JvmField val hostLambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda12: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda13: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda14: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda15: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda16: Any = ContentNotInTree.INSTANCE
    // Text of the export entry in the export menu.
    @JvmField val hostLambda17: @Composable () -> Unit = { Text(stringResource(R.string.template_export)) }
    @JvmField val hostLambda18: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda19: Any = ContentNotInTree.INSTANCE
    // Title of the bridge hosts top bar.
    @JvmField val hostLambda20: @Composable () -> Unit = { Text(stringResource(R.string.bridge_hosts_title)) }
    @JvmField val hostLambda21: Any = ContentNotInTree.INSTANCE
    @JvmField val hostLambda22: Any = ContentNotInTree.INSTANCE
    // Back arrow of the bridge hosts top bar.
    @JvmField val navigationIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }
}
