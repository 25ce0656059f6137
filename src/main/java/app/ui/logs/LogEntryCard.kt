/*
 * Renders one log entry as a card: a header row holds a topic chip tinted with the given category
 * color and the entry time, and the monospace message sits below it. When localize is set, topics
 * are mapped through LogsViewModel's topic table and the message is rewritten through its message
 * table.
 */
package app.ui.logs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.network2.LogEntry

/**
 * Card composable for a single log entry.
 */
@Composable
fun ColumnScope.LogEntryCard(
    entry: LogEntry,
    localize: Boolean,
    currentFontSize: Int,
    categoryColor: Color
) {
    val topicSet = LogsViewModel.TOPIC_TRANSLATIONS
    val messageSet = LogsViewModel.MESSAGE_TRANSLATIONS
    // The header size is two below the message size and is clamped to at least 8 where it is used,
    // so a currentFontSize of 9 gives 7 and the chip and time render at 8sp.
    val currentFontSizeCal = currentFontSize - 2
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Box(
                modifier = Modifier.clip(RoundedCornerShape(6.dp))
                    .background(categoryColor.copy(alpha = 0.15f))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.Companion.TopStart
            ) {
                var topic = (entry.topics ?: "")
                if (!topic.isBlank() && localize) {
                    // Topics are split on bare commas without trimming, so each piece must match a
                    // table key exactly. Unknown pieces are kept as they are, and the pieces are
                    // rejoined with an Arabic comma and a space.
                    topic = topic.split(",").joinToString("، ") {
                        topicSet[it] ?: it
                    }
                }
                Text(
                    text = topic,
                    color = categoryColor,
                    fontSize = (if (currentFontSizeCal < 8) 8 else currentFontSizeCal).sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The time text is added only when the entry has a time, so the header may hold just
            // the chip.
            entry.time?.toString()?.let { time ->
                Text(
                    time,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = (if (currentFontSizeCal < 8) 8 else currentFontSizeCal).sp,
                    fontFamily = FontFamily.Companion.Monospace
                )
            }
        }

        Spacer(modifier = Modifier.height(3.dp))
        var msg = (entry.message ?: "")
        if (localize) {
            // Longer keys are replaced first, so a key that contains a shorter key is matched
            // whole before the shorter one can split it. Each replacement ignores case and works
            // on the output of the one before, so a later key can also match text that an earlier
            // value inserted.
            messageSet.entries.sortedByDescending { it.key.length }
                .forEach { msg = msg.replace(it.key, it.value, ignoreCase = true) }
        }
        Text(
            text = msg,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = currentFontSize.sp,
            fontFamily = FontFamily.Companion.Monospace,
            lineHeight = (currentFontSize + 4).sp
        )
    }
}
