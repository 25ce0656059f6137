/*
 * Lays out two controls side by side in a FlowRow: a button that opens a selection menu, and a
 * single-line text field with a dropdown of suggestions. The class holds no state of its own. The
 * text and both expanded flags arrive as constructor values, and every tap or edit goes out
 * through a callback. The caller must therefore rebuild this object with new values for text to
 * change or for either menu to open or close.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp

/**
 * Content of the discovery control bar's FlowRow: a button opening a selection menu and a
 * single-line text field with a suggestions menu.
 */
@OptIn(ExperimentalLayoutApi::class)
class DiscoveryControlBarContent(
    val onRefresh: (Boolean) -> Unit,
    val menuExpanded: Boolean,
    val label: String,
    val menuItems: List<*>,
    val onMenuSelect: (Any?) -> Unit,
    val text: String,
    val onTextChange: (String) -> Unit,
    val suggestionsExpanded: Boolean,
    val onSearch: (Boolean) -> Unit,
    val onSubmit: () -> Unit,
    val suggestions: List<*>,
    val onSuggestionSelect: (Any?) -> Unit,
    val onSuggestionDelete: (Any?) -> Unit
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        with(scope) {
            // The weights 1 and 1.2 split the row's leftover width in proportion. For example, 440
            // dp free gives this box 200 dp and the field's box 240 dp.
            Box(Modifier.weight(1f)) {
                // A click only reports onRefresh(true). The menu appears once the caller passes
                // menuExpanded as true.
                OutlinedButton(
                    onClick = { onRefresh(true) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                    shape = RoundedCornerShape(12.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp)
                ) {
                    Text(label)
                }
                // Placing the menu in the same Box anchors it under the button. Dismissing it
                // reports onRefresh(false).
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { onRefresh(false) }
                ) {
                    // Items are untyped and shown through toString, and an empty list opens a menu
                    // with no entries. Each pick reports the item first and then onRefresh(false)
                    // to close the menu.
                    for (item in menuItems) {
                        DropdownMenuItem(
                            text = { Text(item.toString()) },
                            onClick = {
                                onMenuSelect(item)
                                onRefresh(false)
                            }
                        )
                    }
                }
            }
            Box(Modifier.weight(1.2f)) {
                // The field is controlled: it shows only the text value, and edits go to
                // onTextChange. Input is forced left-to-right and uses the URI keyboard layout.
                OutlinedTextField(
                    value = text,
                    onValueChange = onTextChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.bodySmall.copy(textDirection = TextDirection.Ltr),
                    label = { DiscoveryFieldLabel() },
                    trailingIcon = {
                        IconButton(onClick = {
                            onSubmit()
                            onSearch(true)
                        }) {
                            // Tapping this arrow calls onSubmit first, then onSearch(true) to ask
                            // for the suggestions menu.
                            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
                // This menu is anchored to the field's Box and is shown only while
                // suggestionsExpanded is true. Dismissing it reports onSearch(false).
                DropdownMenu(
                    expanded = suggestionsExpanded,
                    onDismissRequest = { onSearch(false) }
                ) {
                    for (suggestion in suggestions) {
                        // Tapping a row selects it and closes the menu. The close icon only
                        // reports onSuggestionDelete, so the menu stays open while the caller
                        // supplies the shortened list.
                        DropdownMenuItem(
                            text = { Text(suggestion.toString()) },
                            onClick = {
                                onSuggestionSelect(suggestion)
                                onSearch(false)
                            },
                            trailingIcon = {
                                IconButton(onClick = { onSuggestionDelete(suggestion) }) {
                                    Icon(Icons.Default.Close, contentDescription = null)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
