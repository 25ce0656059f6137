/*
 * Shows a two-line warning that the network tree data is stale, with a refresh button aligned to
 * the right below it. The text uses onErrorContainer colours, which Material pairs with
 * errorContainer surfaces, but this composable draws no background of its own.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun StaleDataBannerContent(dataAge: String, onRefresh: () -> Unit) {
    // Padding and 6 dp spacing are fixed here, so a caller can only change the outer placement.
    Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(text = stringResource(R.string.nt5_stale_title), color = MaterialTheme.colorScheme.onErrorContainer, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        // dataAge is passed as the format argument of the message resource and is shown exactly as
        // the caller formatted it.
        Text(text = stringResource(R.string.nt5_stale_message, dataAge), color = MaterialTheme.colorScheme.onErrorContainer, style = MaterialTheme.typography.bodySmall)
        // fillMaxWidth gives Arrangement.End room to push the button to the right edge.
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth()) {
            // Clicking the button only calls onRefresh and leaves all refresh state to the caller.
            OutlinedButton(onClick = onRefresh) { Text(stringResource(R.string.action_refresh)) }
        }
    }
}
