/*
 * Lays out two full-width rounded buttons in a padded column. The primary button is disabled while
 * loading or busy, and its content follows the loading flag. The outlined secondary button is
 * disabled only while loading and uses a shared label.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun BottomActionBarContent(
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    isLoading: Boolean,
    isBusy: Boolean,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Button(
            onClick = primaryAction,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading && !isBusy,
            shape = RoundedCornerShape(12.dp),
        ) {
            BottomActionButtonContent(isLoading)
        }
        OutlinedButton(
            onClick = secondaryAction,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
            shape = RoundedCornerShape(12.dp),
            content = OutlinedButtonPdfLabel
        )
    }
}
