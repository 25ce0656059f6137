package ui.hotspot

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of HotspotComposables2's and ComposableSingletons's fields that screens read under names
 * the holders lacked; the first commit lacks them. Menu entries get their label or icon; the
 * bridge sort bar's two default texts and the action icon of ComposableActionLambda are told by
 * nothing in the tree, so they stay ContentNotInTree.
 */
object HotspotMenuLabels {
    @JvmField val copyCsvLabel: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_copy_csv)) }
    @JvmField val copyCsvIcon: @Composable () -> Unit = { Icon(AppIcons.copyIcon(), null) }
    @JvmField val shareCsvLabel: @Composable () -> Unit = { Text(stringResource(R.string.graph_share_csv)) }
    @JvmField val shareCsvIcon: @Composable () -> Unit = { Icon(AppIcons.shareIcon(), null) }
    // The hotspot users screen's view menu.
    @JvmField val composableSlot40: @Composable () -> Unit = { Text(stringResource(R.string.label_servers)) }
    @JvmField val composableSlot41: @Composable () -> Unit = { Text(stringResource(R.string.device_cleanup_sessions)) }
    @JvmField val composableSlot42: @Composable () -> Unit = { Text(stringResource(R.string.mac_check_history)) }
    // The active clients' sort menu (name, download, upload, uptime).
    @JvmField val lambda23: @Composable () -> Unit = { Text(stringResource(R.string.label_name)) }
    @JvmField val lambda24: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_download)) }
    @JvmField val lambda25: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_upload)) }
    @JvmField val lambda26: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_uptime)) }
    @JvmField val firstMenuDefaultText: Any = ContentNotInTree.INSTANCE
    @JvmField val secondMenuDefaultText: Any = ContentNotInTree.INSTANCE
    @JvmField val actionIcon: Any = ContentNotInTree.INSTANCE
}
