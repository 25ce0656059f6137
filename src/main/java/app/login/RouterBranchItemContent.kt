/*
 * Lays out the body of one saved-router entry as a column: a badge row, an optional progress bar,
 * a copyable remote Winbox endpoint and a right-aligned delete button. It keeps no state of its
 * own. The caller passes in the loading flag, relay status and screen state, and receives copy and
 * delete events through the two callbacks. The delete button follows the whole screen's loading
 * flag, not this entry's.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.login.RemoteRelayStatus
import app.settings2.SavedRouter
import app.ui.common.AppIconActionButton
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun RouterBranchItemContent(
    isLoading: Boolean,
    progressColor: Color,
    state: RemoteRelayStatus?,
    onClick: (String) -> Unit,
    router: SavedRouter,
    onDeleteClick: () -> Unit,
    screenState: LoginUiState,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The FlowRow wraps badges onto new lines. Only the primary badge exists, so for a
        // non-primary router this row is empty.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            if (router.isPrimary) {
                LoginBadge(
                    text = stringResource(R.string.login_badge_primary),
                    color = Color(0xFF16A34A),
                )
            }
        }

        if (isLoading) {
            // A 999dp corner radius is larger than any bar height, so the ends are fully rounded.
            // The track is the same color at 12% alpha.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(999.dp)),
                color = progressColor,
                trackColor = progressColor.copy(alpha = 0.12f),
            )
        }

        // When no relay status is known yet, this passes a null endpoint together with the syncing
        // label. onClick serves as the copy callback.
        endpointCopyRow(
            title = stringResource(R.string.login_remote_winbox_title),
            value = state?.winboxEndpoint,
            label = stringResource(R.string.login_remote_winbox_syncing),
            color = progressColor,
            onCopy = onClick,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End,
        ) {
            // Enabled only while screenState.isLoading is false. That flag is separate from this
            // entry's isLoading parameter.
            AppIconActionButton(
                icon = AppIcons.deleteIcon(),
                onClick = onDeleteClick,
                contentDescription = stringResource(R.string.saved_router_delete),
                tint = MaterialTheme.colorScheme.error,
                enabled = !screenState.isLoading
            )
        }
    }
}
