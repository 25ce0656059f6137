/*
 * Holds the IP scan screen's icons and labels as static JVM fields for Java callers. They are a
 * back arrow, copy-CSV and share-CSV actions, a close label for a text button, and start and stop
 * scan icons. Each field is a fixed lambda built once when the object initialises, and each
 * resolves its string through stringResource when composed, so it follows the current locale. The
 * numbered lambda fields hold ContentNotInTree.INSTANCE typed as Any.
 */
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of IpScanComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object ButtonLambdas {
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda6: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda12: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda13: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda14: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda16: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda17: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda18: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda19: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda20: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda22: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda23: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda24: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda25: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda26: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda27: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda28: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda32: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda33: Any = ContentNotInTree.INSTANCE

    // Contents that screens read from IpScanComposables under these names.
    @JvmField val navigationIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
    /**
     * The copy and share actions each have a label field and a separate icon field, so a caller
     * can put them in different slots.
     */
    @JvmField val copyCsvLabel: @Composable () -> Unit = { Text(stringResource(R.string.ipscan_copy_csv)) }
    /**
     * The icon has a null description, so a screen reader announces only the text placed with it.
     */
    @JvmField val copyCsvIcon: @Composable () -> Unit = { Icon(Icons.Filled.ContentCopy, null) }
    @JvmField val shareCsvLabel: @Composable () -> Unit = { Text(stringResource(R.string.ipscan_share_csv)) }
    @JvmField val shareCsvIcon: @Composable () -> Unit = { Icon(Icons.Filled.Share, null) }
    /**
     * Declared with a RowScope receiver, the shape a Material TextButton's content takes, unlike
     * the plain () -> Unit fields around it.
     */
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }
    /**
     * The play and stop icons carry descriptions from ipscan_start and ipscan_stop, so a screen
     * reader can name the action without a text label.
     */
    @JvmField val scanIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.PlayArrow, stringResource(R.string.ipscan_start)) }
    @JvmField val stopIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.Stop, stringResource(R.string.ipscan_stop)) }
}
