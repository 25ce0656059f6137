package ui.ipbindings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of ui.ipbindings.ComposableSingletons's fields; the first commit lacks them. Members
 * nothing reads are ContentNotInTree.
 */
object ButtonLabels {
    @JvmField val slot2: Any = ContentNotInTree.INSTANCE
    @JvmField val slot3: Any = ContentNotInTree.INSTANCE
    @JvmField val slot7: Any = ContentNotInTree.INSTANCE
    @JvmField val slot8: Any = ContentNotInTree.INSTANCE
    @JvmField val slot9: Any = ContentNotInTree.INSTANCE
    @JvmField val slot10: Any = ContentNotInTree.INSTANCE
    @JvmField val slot11: Any = ContentNotInTree.INSTANCE
    @JvmField val slot12: Any = ContentNotInTree.INSTANCE
    @JvmField val slot13: Any = ContentNotInTree.INSTANCE
    @JvmField val slot14: Any = ContentNotInTree.INSTANCE
    @JvmField val slot15: Any = ContentNotInTree.INSTANCE
    @JvmField val slot16: Any = ContentNotInTree.INSTANCE
    @JvmField val slot17: Any = ContentNotInTree.INSTANCE
    @JvmField val slot19: Any = ContentNotInTree.INSTANCE
    @JvmField val slot23: Any = ContentNotInTree.INSTANCE
    @JvmField val slot24: Any = ContentNotInTree.INSTANCE
    @JvmField val slot25: Any = ContentNotInTree.INSTANCE
    @JvmField val slot26: Any = ContentNotInTree.INSTANCE
    @JvmField val slot27: Any = ContentNotInTree.INSTANCE
    @JvmField val slot30: Any = ContentNotInTree.INSTANCE
    @JvmField val slot31: Any = ContentNotInTree.INSTANCE
    @JvmField val slot33: Any = ContentNotInTree.INSTANCE
    @JvmField val slot34: Any = ContentNotInTree.INSTANCE
    @JvmField val slot35: Any = ContentNotInTree.INSTANCE
    @JvmField val slot37: Any = ContentNotInTree.INSTANCE
    @JvmField val slot38: Any = ContentNotInTree.INSTANCE
    // Slots 40 to 42 are the view mode items of ui.hotspot.DropdownMenuContent3.
    @JvmField val slot40: @Composable () -> Unit = { Text(stringResource(R.string.label_servers)) }
    @JvmField val slot41: @Composable () -> Unit = { Text(stringResource(R.string.device_cleanup_sessions)) }
    @JvmField val slot42: @Composable () -> Unit = { Text(stringResource(R.string.mac_check_history)) }
    @JvmField val slot43: Any = ContentNotInTree.INSTANCE
}
