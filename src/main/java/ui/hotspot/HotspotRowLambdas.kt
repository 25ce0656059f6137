package ui.hotspot

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of HotspotComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 * The profile editor reads slots 55 to 63: its field labels and placeholders.
 */
object HotspotRowLambdas {
    @JvmField val CONTENT_SLOT_06: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_09: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_36: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_37: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_38: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_55: @Composable () -> Unit = { Text(stringResource(R.string.label_name)) }
    @JvmField val CONTENT_SLOT_56: @Composable () -> Unit = { Text(stringResource(R.string.label_shared_users)) }
    @JvmField val CONTENT_SLOT_57: @Composable () -> Unit = { Text(stringResource(R.string.label_rate_limit)) }
    @JvmField val CONTENT_SLOT_58: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_profile_rate_limit_placeholder)) }
    @JvmField val CONTENT_SLOT_59: @Composable () -> Unit = { Text(stringResource(R.string.um_adv_session_timeout)) }
    @JvmField val CONTENT_SLOT_60: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_profile_session_timeout_placeholder)) }
    @JvmField val CONTENT_SLOT_61: @Composable () -> Unit = { Text(stringResource(R.string.hotspot_hosts_21)) }
    @JvmField val CONTENT_SLOT_62: @Composable () -> Unit = { Text(stringResource(R.string.label_keepalive)) }
    @JvmField val CONTENT_SLOT_63: @Composable () -> Unit = { Text(stringResource(R.string.hs_servers_pool)) }
    @JvmField val CONTENT_SLOT_64: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_83: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_84: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_85: Any = ContentNotInTree.INSTANCE
    @JvmField val CONTENT_SLOT_86: Any = ContentNotInTree.INSTANCE
}
