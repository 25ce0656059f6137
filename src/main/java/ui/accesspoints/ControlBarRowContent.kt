/*
 * Draws a row with two 48dp icon buttons: a back arrow that calls onBackClick directly, and a sync
 * icon that calls onToggleClick. The row holds no state of its own, so the caller decides what
 * each callback does.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Row
import com.galnemex.mikrotik.R
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Kontrollleiste: Zurück-Button (links) und ein zweiter Aktions-Button.
 */
@Composable
internal fun ControlBarRowContent(onBackClick: () -> Unit, onToggleClick: (Boolean) -> Unit) {
    Row(
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.size(48.dp),
        ) {
            Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.content_desc_back))
        }
        // Remembering the lambda keyed on onToggleClick keeps the same onClick instance across
        // recompositions until the caller passes a new callback. This button only ever passes
        // true, never false.
        val onToggle = remember(onToggleClick) { { onToggleClick(true) } }
        IconButton(
            onClick = onToggle,
            modifier = Modifier.size(48.dp),
        ) {
            Icon(Icons.Filled.Sync, contentDescription = stringResource(R.string.content_desc_reload))
        }
    }
}
