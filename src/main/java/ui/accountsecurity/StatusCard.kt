/*
 * Shows one status message as a standalone card and picks its colour from a single flag; the
 * account screen's own message cards use SecurityCard instead.
 */
package ui.accountsecurity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A card with one status message, in the error colour when [isError], otherwise the primary one. */
@Composable
internal fun StatusCard(message: String, isError: Boolean) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column {
            // isError swaps only the colour; the message text passes through unchanged.
            StatusCardContent(message, if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary)
        }
    }
}
