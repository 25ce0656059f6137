/*
 * Builds the trailing controls of a search field from values captured at construction. While the
 * query has non-blank text it shows a count label and previous/next buttons, and it always shows a
 * close button. Each click runs the matching callback passed in, and nothing here changes state
 * directly. The erased two-argument entry forwards to ComposableBridge.
 */
package ui.networktree

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Search bar row: while the text is not blank, the count display with
 * previous/next controls; a trailing action button is always shown.
 */
internal class SearchBarContent(
    private val text: String,
    private val count: Int,
    private val total: Int,
    private val previousAction: () -> Unit,
    private val nextAction: () -> Unit,
    private val rootAction: () -> Unit
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable override fun invoke() {
                Row(
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // Blank means empty or whitespace only, so a query of spaces hides the counter
                    // and the navigation buttons.
                    if (!text.isBlank()) {
                        // With zero matches the label is just "0". Otherwise it prints total
                        // first, so total 2 and count 5 show "2/5".
                        Text(
                            text = if (count == 0) "0" else "$total/$count",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )

                        // Both navigation buttons are disabled while count is 0, so their
                        // callbacks cannot be clicked when there are no matches.
                        IconButton(
                            onClick = previousAction,
                            enabled = count > 0,
                            content = NetworkTreeComposables.previousResultIcon
                        )

                        IconButton(
                            onClick = nextAction,
                            enabled = count > 0,
                            content = NetworkTreeComposables.nextResultIcon
                        )
                    }
                    // Shown even when the text is blank. It runs rootAction and shows the close
                    // icon.
                    IconButton(
                        onClick = rootAction,
                        content = NetworkTreeComposables.closeIcon
                    )
                }
    }
}
