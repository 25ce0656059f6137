/*
 * Mixes Any fields that hold ContentNotInTree.INSTANCE with five text lambdas for the host sort
 * menu. The texts are read with stringResource when composed, so they follow the current locale.
 */
package ui.hotspot

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of HotspotComposables2's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 * Slots 28 to 32 are the host sort menu's entries (IP, MAC, download, upload, uptime).
 */
object ComposableLambdas {
    /**
     * All the Any fields here are one and the same ContentNotInTree.INSTANCE reference.
     */
    @JvmField val hotspotComposable03Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable06Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable09Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable22Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable23Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable24Content: Any = ContentNotInTree.INSTANCE
    /**
     * Slots 28 to 32 follow HostSortField's constant order: IP, MAC, DOWNLOAD, UPLOAD, UPTIME.
     * Keep both orders the same when adding a sort key.
     */
    @JvmField val hotspotComposable28Content: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_hosts_18)) }
    @JvmField val hotspotComposable29Content: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_hosts_17)) }
    @JvmField val hotspotComposable30Content: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_download)) }
    @JvmField val hotspotComposable31Content: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_upload)) }
    @JvmField val hotspotComposable32Content: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_uptime)) }
    /**
     * Slot 34 is typed Any, unlike the composable slots just above it, so it cannot be invoked
     * without a cast.
     */
    @JvmField val hotspotComposable34Content: Any = ContentNotInTree.INSTANCE
}
