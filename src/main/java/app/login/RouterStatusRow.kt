/*
 * Draws a row of info badges for a saved router. Kind 0 shows only the RouterOS version and the
 * remote status. Any other kind also shows the usage type, TLS, and local or cloud access.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.settings2.SavedRouter
import app.login.RemoteRelayStatus
import com.galnemex.mikrotik.R

private class RouterStatusRow(val kind: Int, private val router: SavedRouter, private val status: RemoteRelayStatus?) {
    @Composable
    fun `Content`() {
        when (`kind`) {
            0 -> {
                // A null or blank version shows no version badge.
                router.cloudRouterVersion?.takeIf { it.isNotBlank() }?.let {
                    InfoBadge(text = "ROS ${router.cloudRouterVersion}", highlighted = false)
                }
                // A missing status maps to the syncing badge, and only an online status is
                // highlighted.
                when (status?.online) {
                    true -> InfoBadge(text = stringResource(R.string.login_remote_online_short), highlighted = true)
                    false -> InfoBadge(text = stringResource(R.string.login_remote_offline_short), highlighted = false)
                    null -> InfoBadge(text = stringResource(R.string.login_remote_syncing_short), highlighted = false)
                }
            }
            else -> {
                val router = router
                val usageType = router.usageType
                val version = router.cloudRouterVersion
                val isCloudRouter = router.isCloudShortcut
                InfoBadge(text = stringResource(usageType.labelRes), highlighted = false)
                // The TLS badge is highlighted and appears for local and cloud routers alike.
                if (router.credentials.useTls) InfoBadge(text = "TLS", highlighted = true)
                // Non-cloud routers get the local-access badge, while cloud shortcuts get the
                // version and remote status badges below instead.
                if (!isCloudRouter) InfoBadge(text = stringResource(R.string.router_access_local), highlighted = false)
                if (isCloudRouter) version?.takeIf { it.isNotBlank() }?.let { InfoBadge(text = "ROS $it", highlighted = false) }
                if (isCloudRouter) {
                    when (status?.online) {
                        true -> InfoBadge(text = stringResource(R.string.login_remote_online_short), highlighted = true)
                        false -> InfoBadge(text = stringResource(R.string.login_remote_offline_short), highlighted = false)
                        null -> InfoBadge(text = stringResource(R.string.login_remote_syncing_short), highlighted = false)
                    }
                }
            }
        }
    }
}
