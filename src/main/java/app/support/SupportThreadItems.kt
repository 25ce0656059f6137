package app.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The head of the open support thread: who it is with and its category and status. */
@Composable
fun SupportThreadHeader(viewModel: SupportViewModel, state: State<SupportState>) {
    val thread = state.value.thread ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
        Text(thread.name, style = MaterialTheme.typography.titleMedium)
        Text(thread.category, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(thread.status, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** One message of the open thread, the user's own on the end side. */
@Composable
fun SupportMessageRow(message: SupportMessage, viewModel: SupportViewModel, state: State<SupportState>) {
    val thread = state.value.thread ?: return
    val isUser = message.sender == "user"
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start,
    ) {
        SupportMessageBubble(message.text, thread, isUser)
    }
}
