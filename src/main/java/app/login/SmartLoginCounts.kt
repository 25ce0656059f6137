/*
 * Shows the local router count and the remote path count as status pills inside a flow row, each
 * on the tint at 10% alpha with the full tint for content. A private overload maps label and tint
 * onto the shared pill's text and container colour parameters.
 */
package app.login

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.icons.AppIcons
import app.ui.common.AppStatusPill

import com.galnemex.mikrotik.R

/**
 * The opt-in is needed because FlowRowScope belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.SmartLoginCounts(
    localRouterCount: Int,
    remotePathCount: Int,
    tint: Color,
) {
    AppStatusPill(
        label = stringResource(R.string.login_local_router_count, localRouterCount),
        tint = tint.copy(alpha = 0.10f),
        contentColor = tint,
        icon = AppIcons.router(),
    )
    // The remote-path pill is left out when the count is zero or below, while the local router
    // pill shows even for zero.
    if (remotePathCount > 0) AppStatusPill(
        label = stringResource(R.string.login_remote_path_count, remotePathCount),
        tint = tint.copy(alpha = 0.10f),
        contentColor = tint,
        icon = AppIcons.cloudDownload,
    )
}

/** The pill under the names these counts use: label is the pill's text, tint its container colour. */
@Composable
private fun AppStatusPill(
    label: String,
    tint: Color,
    contentColor: Color,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
) = AppStatusPill(text = label, containerColor = tint, contentColor = contentColor, icon = icon)
