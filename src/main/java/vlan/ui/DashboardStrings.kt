package vlan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of vlan.ui.ComposableSingletons's fields; the first commit lacks them. Members nothing
 * reads are ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda19: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda22: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda23: Any = ContentNotInTree.INSTANCE
    // The main screen's dialog button (DialogButtonContent, VlanScreen.kt:404).
    @JvmField val lambda25: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
    @JvmField val lambda26: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda37: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda38: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda40: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda50: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda64: Any = ContentNotInTree.INSTANCE
    // The bulk VLAN dialog's confirm button (DialogButtonContent kind 0).
    @JvmField val lambda65: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.vlan_start_creation)) }
    @JvmField val lambda66: Any = ContentNotInTree.INSTANCE
}
