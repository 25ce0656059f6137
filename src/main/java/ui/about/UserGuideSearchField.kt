/*
 * Provides the user guide search box: a single-line outlined text field bound to the shared query
 * state. Typing writes the new text into query. The clear button empties it. Both actions also set
 * the shared active holder, which UserGuideChipRow also takes, to -2. Pressing the keyboard's
 * Search key does nothing except hide the keyboard.
 */
package ui.about

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun UserGuideSearchField(
    keyboardController: SoftwareKeyboardController,
    query: MutableState<String>,
    active: MutableState<Int>
) {
    // The field reads query.value, so it recomposes whenever the query changes, including changes
    // made by other code holding the same state.
    OutlinedTextField(
        value = query.value,
        onValueChange = remember(query, active) {
            { it: String ->
                query.value = it
                // Every keystroke stores the text first, then sets active to -2, so both holders
                // change on each edit.
                active.value = -2
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        label = { Text(text = stringResource(R.string.user_guide_search_placeholder)) },
        leadingIcon = {
            Icon(
                imageVector = androidx.compose.material.icons.Icons.Default.Search,
                contentDescription = null
            )
        },
        trailingIcon = if (query.value.isNotEmpty()) {
            {
                // Clear behaves like an edit to "": query becomes empty and active becomes -2. The
                // empty query then removes this trailing icon on the next recomposition.
                IconButton(onClick = {
                    query.value = ""
                    active.value = -2
                }) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            }
        } else {
            // When the text is empty there is no trailing slot at all, not a disabled button.
            null
        },
        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = androidx.compose.foundation.text.KeyboardActions(onSearch = remember<KeyboardActionScope.() -> Unit>(
            keyboardController
        ) {
            { keyboardController.hide() }
        }),
        singleLine = true,
        shape = RoundedCornerShape(14.dp)
    )
}
