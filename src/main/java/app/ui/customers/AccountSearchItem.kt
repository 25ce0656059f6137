/*
 * Shows a single-line, full-width search field with rounded 16 dp corners, a leading search icon
 * and a hint placeholder. The field displays only state.query, and every edit goes out through
 * onQueryChange, so typed text appears only after the caller writes it back into the state.
 */
package app.ui.customers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/** Search field for the account list. */
@Composable
fun AccountSearchItem(
    state: CustomerUiState,
    onQueryChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = state.query,
        onValueChange = onQueryChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = { Text(stringResource(R.string.customer_search_hint)) },
        leadingIcon = {
            Icon(Icons.Filled.Search, contentDescription = null)
        },
        // The clear button is only present while there is a query.
        trailingIcon = if (state.query.isNotEmpty()) {
            {
                // Clearing reuses onQueryChange with an empty string, so the caller handles it
                // like any other edit, and the button vanishes on the next composition once the
                // query is empty.
                IconButton(
                    onClick = { onQueryChange("") },
                ) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.customer_search))
                }
            }
        } else {
            // With a null slot no trailing icon is drawn at all.
            null
        },
        shape = RoundedCornerShape(16.dp),
    )
}
