/*
 * Draws a template selector row inside the caller's column: a full-width button showing picker's
 * template name opens a dropdown of templates, and a trailing icon button opens a dialog. The open
 * state of both menu and dialog lives in MutableState flags that the caller owns, and a chosen
 * template goes back only through onSelect.
 */
package app.dashboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
internal fun ColumnScope.TemplatePickerCardContent(
    enabled: Boolean,
    menuOpen: MutableState<Boolean>,
    picker: InterfaceInfo,
    templates: List<InterfaceInfo>,
    selectedId: String?,
    onSelect: (InterfaceInfo) -> Unit,
    showDialog: MutableState<Boolean>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The box takes the space the icon button leaves and anchors the dropdown to the selector
        // button.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            TextButton(
                onClick = { menuOpen.value = true },
                enabled = enabled,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(picker.template.name)
            }
            DropdownMenu(
                expanded = menuOpen.value && enabled,
                onDismissRequest = { menuOpen.value = false },
                modifier = Modifier.heightIn(max = 320.dp),
            ) {
                // The template whose id equals selectedId is drawn bold, and a click reports it
                // before closing the menu.
                templates.forEach { template ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                template.template.name,
                                fontWeight = if (template.template.id == selectedId) FontWeight.Bold else null,
                            )
                        },
                        onClick = {
                            onSelect(template)
                            menuOpen.value = false
                        },
                    )
                }
            }
        }
        // Closes the menu first so it never stays open behind the dialog; this button ignores
        // enabled.
        IconButton(onClick = {
            menuOpen.value = false
            showDialog.value = true
        }) {
            Icon(AppIcons.LimitRow, contentDescription = null)
        }
    }
}
