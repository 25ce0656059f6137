package app.support

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The text of one chat message inside its bubble; the user's own is drawn on the primary container. */
@Composable
fun SupportMessageItem(isUser: Boolean, message: SupportMessage, viewModel: SupportViewModel, draft: State<String?>) {
    Text(
        message.text,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (isUser) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
