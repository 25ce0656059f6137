/*
 * Draws a full-width row of two outlined buttons of equal width inside a lazy list item and
 * forwards their clicks to the two callbacks held by the instance. The button labels come from
 * primaryTextContent and secondaryTextContent.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class NodeActionButtons(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
) {

    @Composable
    fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            OutlinedButton(
                onClick = onPrimaryClick,
                modifier = Modifier.weight(1f),
                content = primaryTextContent,
            )
            OutlinedButton(
                onClick = onSecondaryClick,
                modifier = Modifier.weight(1f),
                content = secondaryTextContent,
            )
        }
    }
}
