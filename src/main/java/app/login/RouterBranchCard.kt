/*
 * Draws one saved router as a remote-path card inside a column: a header, an availability line,
 * the host name and an expandable body. The shared visibleState flag goes both to the header's
 * action slot and to the animated body, so both work from the same expanded state. Selection,
 * removal and action callbacks pass through unchanged to the body content, together with the
 * router and uiState.
 */
package app.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.settings2.SavedRouter
import app.ui.common.AppCardHeader
import app.ui.common.ColumnSpec

import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.RouterBranchCard(
    router: SavedRouter,
    tint: Color,
    pathType: ColumnSpec,
    isLtr: Boolean,
    hostName: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    uiState: UiState,
    visibleState: MutableState<Boolean>,
    onSelect: RemoteRelayStatus,
    onRemove: (SavedRouter) -> Unit,
    onAction: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header icon sits on the card tint at 12% alpha, and the action slot renders
        // RouterBranchItemHeader with the selection flag, click handler, UI state and the shared
        // visibility flag.
        AppCardHeader(
            // Fall back to the host when the router has no label
            label = if (router.label.isBlank()) router.credentials.host else router.label,
            helper = stringResource(R.string.login_remote_route_label),
            icon = AppIcons.cloudDownload,
            tint = tint,
            iconTint = tint.copy(alpha = 0.12f),
            action = { RouterBranchItemHeader(isSelected, tint, onClick, uiState, visibleState) }
        )
        // routerAvailabilityLabel maps pathType to a string resource id, which is then resolved
        // and drawn in the card tint.
        Text(
            text = stringResource(routerAvailabilityLabel(pathType)),
            style = MaterialTheme.typography.labelSmall,
            color = tint
        )
        // With isLtr set, the host name is laid out left-to-right even inside a right-to-left
        // layout; otherwise it is one line in the surface-variant colour, ellipsized when too
        // long.
        if (isLtr) CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            RouterLabelText(hostName)
        } else {
            Text(
                text = hostName,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The body shows only while visibleState.value is true, expanding in and shrinking out
        // vertically.
        AnimatedVisibility(
            visible = visibleState.value,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            RouterBranchItemContent(isSelected, tint, onSelect, onRemove, router, onAction, uiState)
        }
    }
}
