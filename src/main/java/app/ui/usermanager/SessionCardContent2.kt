/*
 * Draws one User Manager session as content of the caller's column. The header row shows a tinted
 * tile with a dot, the user name, an optional IP address and a status pill. Below it comes either
 * a detail block drawn by SessionCardContent or a short "details unavailable" message. Last comes
 * an optional action button. All inputs are fixed constructor values. showAction drives both the
 * dot's color and whether the button is shown. The body is an extension on ColumnScope, so callers
 * invoke it from inside a ColumnScope, for example with(card) { invoke() }.
 */
package app.ui.usermanager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation.clipRoundedCorners
import app.navigation.primaryColor
import app.network2.UserManagerSession
import app.ui.common.AppCompactCard
import app.ui.common.AppStatusPill
import app.ui.common.ltrText
import com.galnemex.mikrotik.R

internal class SessionCardContent2(
    private val session: UserManagerSession,
    private val showAction: Boolean,
    private val backgroundColor: Color,
    private val title: String,
    private val contentColor: Color,
    private val onAction: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The dot takes the theme's primary color when the action button is shown and the outline
        // color when it is not, so the dot's color tracks showAction.
        val accent =
            if (showAction) {
                primaryColor(MaterialTheme)
            } else {
                MaterialTheme.colorScheme.outline
            }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This is a 36dp rounded tile filled with backgroundColor, the same color the
                // status pill uses for its container. A 14dp accent-colored circle is centered
                // inside it.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier =
                        Modifier
                            .size(36.dp)
                            .clipRoundedCorners(10f)
                            .background(backgroundColor),
                ) {
                    Box(
                        modifier =
                            Modifier
                                .size(14.dp)
                                .clip(CircleShape)
                                .background(accent),
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives this column all the width the tile, spacer and pill leave over.
                // Together with maxLines = 1 and ellipsis on the name, a long user name is cut
                // short instead of pushing the pill out of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null user name is shown as "-", so the row is never empty.
                    Text(
                        text = session.userName ?: "-",
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    val sessionIp = session.ipAddress
                    // The IP line is left out entirely when the address is null, empty or
                    // whitespace only, instead of leaving a blank line.
                    if (!sessionIp.isNullOrBlank()) {
                        ltrText(
                            text = sessionIp,
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                AppStatusPill(
                    text = title,
                    containerColor = backgroundColor,
                    contentColor = contentColor,
                )
            }
            val mac = session.macAddress
            val nas = session.nasIp
            val start = session.startTime
            val end = session.endTime
            val uptime = session.uptime
            val download = session.download
            val upload = session.upload
            // The text fields count as information only when they are non-blank, but download and
            // upload count whenever they are non-null. For example, if all five strings are blank
            // and download is present, hasAnyInfo is true and the detail card is drawn.
            val hasAnyInfo =
                listOf(mac, nas, start, end, uptime).any { !it.isNullOrBlank() } ||
                    download != null ||
                    upload != null
            if (!hasAnyInfo) {
                Text(
                    text = stringResource(R.string.um_session_details_unavailable),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                AppCompactCard(
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                    elevated = false,
                    filled = true,
                ) {
                    // The detail rows come from SessionCardContent, given the same session and
                    // drawn inside a filled, non-elevated compact card.
                    with(SessionCardContent(session = session)) { invoke() }
                }
            }
            // The button row exists only when showAction is true. Clicking it calls onAction
            // directly, and its error-colored container sets it apart from the rest of the card.
            if (showAction) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    Button(
                        onClick = onAction,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                        content = ComposableSingletons.sessionKickAction,
                    )
                }
            }
        }
    }
}
