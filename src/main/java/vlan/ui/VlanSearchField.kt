/*
 * Draws a single-line search box bound to a MutableState the caller owns, so each keystroke
 * updates the caller's query directly. As an AnimatedVisibilityScope extension, it can only be
 * called inside an AnimatedVisibility block.
 */
package vlan.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
internal fun AnimatedVisibilityScope.VlanSearchField(searchQuery: MutableState<String>) {
    OutlinedTextField(
        value = searchQuery.value,
        onValueChange = { searchQuery.value = it },
        label = { Text("بحث بالاسم أو القيمة") },
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = "بحث") },
        trailingIcon = if (searchQuery.value.isNotEmpty()) {
            {
                // Clearing writes an empty string. That also removes this button on the next
                // composition, because the trailing icon slot becomes null when the query is
                // empty.
                IconButton(onClick = { searchQuery.value = "" }) {
                    Icon(Icons.Default.Close, contentDescription = "مسح")
                }
            }
        } else null,
        singleLine = true,
    )
}
