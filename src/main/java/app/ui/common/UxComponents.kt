/*
 * Shared Compose pieces: a status dot with a label, an icon button that copies text and shows a
 * toast, an elapsed-time text with a labelled wrapper, and a tooltip wrapper. Apart from
 * LastUpdatedIndicator, which reads its text from rememberLastUpdatedText, the pieces do not
 * depend on one another. The elapsed-time text keeps a coroutine running that bumps a counter once
 * per second while a positive timestamp is shown, which forces the text to be recomputed. Colors
 * come from the Material color scheme, and the success color comes from LocalExtColors.
 */
package app.ui.common

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R
import kotlinx.coroutines.delay

/**
 * Color-coded connection status badge.
 *
 * [connected] = true  → success color, "connected" label
 * [connected] = false → error color, "disconnected" label
 * [connected] = null  → neutral color, "unknown" label
 *
 * Provides color + label so it is not dependent on color alone.
 * TalkBack reads the status label as the row's content description.
 */
@Composable
fun ConnectionStatusBadge(
    connected: Boolean?,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
) {
    val ext = LocalExtColors.current
    // The when covers all three values of the nullable Boolean, so color and label are always
    // picked as a pair, and the one color tints both the dot and the text.
    val (color, label) = when (connected) {
        true  -> ext.success          to stringResource(R.string.status_connected)
        false -> MaterialTheme.colorScheme.error to stringResource(R.string.status_disconnected)
        null  -> MaterialTheme.colorScheme.outline to stringResource(R.string.status_unknown)
    }
    Row(
        modifier = modifier.semantics(mergeDescendants = false) {
            // The description is set even when showLabel is false, so the status is still
            // announced when only the dot is visible.
            contentDescription = label
        },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color)
        )
        // With showLabel false, only the colored 8dp dot is drawn.
        if (showLabel) {
            Text(
                text = label,
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Centralised IconButton for copying a [value] to the clipboard with a toast.
 */
@Composable
fun CopyIconButton(
    value: String,
    contentLabel: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 18.dp,
    buttonSize: Dp = 32.dp,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // stringResource can only be called during composition, so both strings are resolved here
    // rather than inside the onClick lambda.
    val toastMsg = stringResource(R.string.copied_to_clipboard)
    val contentDesc = stringResource(R.string.cd_copy_value, contentLabel)
    // maxOf keeps the touch target at least 48dp: the default 32dp gives 48dp, while 56dp stays
    // 56dp.
    IconButton(
        onClick = {
            clipboard.setText(AnnotatedString(value))
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
        },
        modifier = modifier.size(maxOf(buttonSize, 48.dp)),
    ) {
        // The icon is sized on its own, so iconSize does not affect the button size.
        Icon(
            imageVector = AppIcons.ContentCopy,
            contentDescription = contentDesc,
            modifier = Modifier.size(iconSize),
            tint = tint
        )
    }
}

/**
 * Elapsed-time text for [timestamp] (epoch millis), refreshed periodically.
 * When the timestamp is null or ≤ 0, returns the "never" text.
 */
@Composable
fun rememberLastUpdatedText(
    timestamp: Long?,
    now: () -> Long = remember { { System.currentTimeMillis() } },
): String {
    // remember and LaunchedEffect run only in the positive-timestamp branch, so switching to null
    // and back drops the tick state and starts it again from 0.
    return when {
        timestamp != null && timestamp > 0 -> {
            val tick = remember { mutableLongStateOf(0L) }
            // Keying on timestamp restarts the loop when the timestamp changes. The loop ends only
            // when delay is cancelled as this branch leaves composition.
            LaunchedEffect(timestamp) {
                while (true) {
                    delay(1_000L)
                    tick.longValue++
                }
            }
            // If now() is 125,000 ms past timestamp, integer division gives 125 s and the minutes
            // branch shows 2. A timestamp in the future is clamped to 0, which shows "just now".
            val elapsedSec = ((now() - timestamp) / 1000L).coerceAtLeast(0)
            val text = when {
                // Each bucket truncates: 9 s gives "just now", 59 s gives 59 seconds, 7,199 s
                // gives 1 hour, and 90,000 s gives 1 day.
                elapsedSec < 10        -> stringResource(R.string.last_updated_just_now)
                elapsedSec < 60        -> stringResource(R.string.last_updated_seconds_ago, elapsedSec.toInt())
                elapsedSec < 3600      -> stringResource(R.string.last_updated_minutes_ago, (elapsedSec / 60).toInt())
                elapsedSec < 86400     -> stringResource(R.string.last_updated_hours_ago, (elapsedSec / 3600).toInt())
                else                   -> stringResource(R.string.last_updated_days_ago, (elapsedSec / 86400).toInt())
            }
            // Reading the tick state makes the text recompose on every tick.
            tick.longValue.toString()
            text
        }
        else -> stringResource(R.string.last_updated_never)
    }
}

/**
 * Small text label showing elapsed time since [timestamp].
 *
 * Accepts epoch millis (from [System.currentTimeMillis()]).  When the
 * timestamp is null or ≤ 0, shows "Never".
 */
@Composable
fun LastUpdatedIndicator(
    timestamp: Long?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    // Uses the default clock, System.currentTimeMillis.
    val label = rememberLastUpdatedText(timestamp)

    // The text is built as the label string, a colon, and then the elapsed text.
    Text(
        text = "${stringResource(R.string.last_updated_label)}: $label",
        modifier = modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        color = color,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * Shows [tooltip] in a plain tooltip on long press over [content]; the label of icon-only and
 * short buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTooltipBox(
    tooltip: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Each call site keeps its own remembered tooltip state, so each tooltip opens and closes on
    // its own, and the default plain position provider places it relative to the wrapped content.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip { Text(tooltip) } },
        state = rememberTooltipState(),
        modifier = modifier,
        content = content,
    )
}
