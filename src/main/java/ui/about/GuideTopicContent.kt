/*
 * Renders the expanded body of a guide topic: a divider, the topic's location formatted into a
 * path label, its steps wrapped for text selection, and a full-width action button. The nullable
 * note works only as an availability switch here, and its text is never shown. When note is null,
 * the hint from noteResId appears and the button is disabled. Otherwise the hint is hidden and
 * tapping the button runs onAction.
 */
package ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun GuideTopicContent(
    topic: ReadableGuideTopic,
    note: String?,
    noteResId: Int,
    onAction: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        Text(
            stringResource(R.string.guide_path, topic.location),
            color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium
        )
        // SelectionContainer lets the user select and copy the step titles, bodies and tip.
        SelectionContainer { GuideStepsContent(topic) }
        // Without a note the hint explains why the action is unavailable
        if (note == null) {
            Text(
                stringResource(noteResId),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The enabled rule is the inverse of the hint condition above, so the hint shows exactly
        // when the button is disabled.
        FilledTonalButton(
            onAction,
            modifier = Modifier.fillMaxWidth(),
            enabled = note != null,
            content = AboutScreenLambdaExtras.accountHubEmptyLambda
        )
    }
}
