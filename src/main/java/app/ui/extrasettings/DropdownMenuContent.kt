package app.ui.extrasettings

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders the read-only anchor [OutlinedTextField] with a trailing dropdown arrow,
 * plus the [ExposedDropdownMenu] that appears below it.
 *
 * @param selected        Currently selected option.
 * @param expanded        Whether the dropdown menu is open.
 * @param options         Full list of selectable strings.
 * @param onSelected      Called when the user taps an option.
 * @param onToggleExpand  Called to open/close the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.DropdownMenuContent( selected: String, expanded: Boolean, options: List<String>, onSelected: ( String ) -> Unit, onToggleExpand: () -> Unit )
{
    // The field is read-only and ignores edits, so the value changes only through menu selection;
    // menuAnchor ties the popup's position to this field.
    OutlinedTextField( value = selected, onValueChange = {}, modifier = Modifier.menuAnchor().fillMaxWidth(), readOnly = true, label = { Text( "Group" ) }, trailingIcon = { IconButton(onClick = onToggleExpand) { Icon( Icons.Filled.ArrowDropDown, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant) } } )
    // Selecting an option reports it first and then toggles expansion, which closes the menu
    // because it was open; the option equal to selected is drawn in the primary colour, and
    // duplicates both highlight.
    ExposedDropdownMenu( expanded = expanded, onDismissRequest = onToggleExpand ) { options.forEach { opt -> DropdownMenuItem( text = { Text(opt, color = if (opt == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface) }, onClick = { onSelected(opt); onToggleExpand() } ) } }
}
