/*
 * Draws one interface entry: an interface icon and the name, plus a check mark when this entry is
 * the selected one.
 */
package app.ui.roguedhcp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
fun InterfaceItemContent(value: String, selected: String) {
    Row(
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(AppIcons.interfaceIcon(), null, Modifier.size(16.dp), MaterialTheme.colorScheme.primary)
        Text(value)
        // Exact string equality, so a selected value that differs in case or whitespace shows no
        // check.
        if (value == selected) {
            // The weighted spacer takes the leftover row width, pushing the check to the end.
            Spacer(Modifier.weight(1f))
            Icon(AppIcons.SelectedIcon, null, Modifier.size(14.dp), MaterialTheme.colorScheme.primary)
        }
    }
}
