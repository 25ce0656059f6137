package app.ui.roguedhcp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
object DashboardStrings {
    @JvmField val lambda1Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda20Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda26Body: Any = ContentNotInTree.INSTANCE
    // Confirm button of the dialog that removes a block entry.
    @JvmField val footerLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.rogue_dhcp_34)) }
    // Only entry of the interface menu when the router lists no interfaces.
    @JvmField val sectionLambda: @Composable () -> Unit = { Text(stringResource(R.string.dashboard_pick_interface_empty)) }
    // Back arrow of the top bar.
    @JvmField val dialogTitleLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }
}
