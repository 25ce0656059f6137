package app.ui.queue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Content for the add-queue floating action button, laid out in its row.
 */
@Composable
fun RowScope.AddQueueFabLabel() {
    // The bold text that follows names the action, so the icon has no description.
    Icon(
        imageVector = AppIcons.addIcon(),
        contentDescription = null
    )
    // An 8dp gap, wider than the other labels, because this icon keeps its default size.
    Spacer(Modifier.width(8.dp))
    Text(
        stringResource(R.string.queue_1),
        fontWeight = FontWeight.Bold
    )
}
