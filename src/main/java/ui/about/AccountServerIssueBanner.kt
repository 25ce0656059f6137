/*
 * Renders the body of an account server issue card from fixed constructor values. A rounded,
 * lightly tinted icon tile sits beside a bold title and a message, with an outlined action button
 * below them. The single color tints five things: the tile background at 12% alpha, the icon, the
 * title, the message at 90% alpha and the button label, so one value themes the whole banner.
 * invoke must run inside a composable, and the content lays itself out in its own padded Column.
 */
package ui.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.ui.remoteaccess.LabelText

/** Card content of the account server issue banner: tinted icon, title, message and an action button. */
class AccountServerIssueBanner(
    val color: Color,
    val icon: ImageVector,
    val onClick: () -> Unit,
    val title: String,
    val message: String,
    val buttonText: String,
) {
    /**
     * The parent's ColumnScope arrives as a plain argument, so an instance can be stored and later
     * called like a composable content lambda.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The 16dp padding frames the card, and the 12dp spacing separates the header row from the
        // button below it.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Top alignment keeps the icon tile level with the title's first line when the message
            // wraps to several lines.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The tile is a fixed 40dp square with 12dp corners, and the 20dp icon is centered
                // inside it, leaving 10dp on each side.
                Box(
                    modifier =
                        Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(color.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null contentDescription marks the icon as decorative for accessibility
                    // services, so the title text beside it carries the meaning.
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = color,
                    )
                }
                // weight(1f) gives the text column all the width left after the 40dp tile and the
                // 12dp gap, so a long message wraps instead of widening the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        color = color,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // A 4dp gap separates the title from the message.
                    Spacer(modifier = Modifier.height(4.dp))
                    // An explicit lineHeight overrides the one in bodySmall, so every wrapped line
                    // of the message is 20sp apart.
                    Text(
                        text = message,
                        color = color.copy(alpha = 0.9f),
                        lineHeight = 20.sp,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // onClick is wrapped by rememberDebouncedClick before it reaches the button.
            OutlinedButton(
                onClick = rememberDebouncedClick(onClick),
                shape = RoundedCornerShape(12.dp),
            ) {
                // The label uses the banner color, so the button matches the rest of the card.
                LabelText(buttonText, color, false)
            }
        }
    }
}
