package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Picker list of shortcut definitions. Passing null to onItemSelected means "clear the slot", and
 * any item passed means "assign it".
 */
internal class ShortcutPickerContent(
    private val currentShortcut: String?,
    private val onItemSelected: (ShortcutDefinition?) -> Unit,
    private val items: ArrayList<ShortcutDefinition>
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Offer clearing the slot only when a shortcut is already assigned.
            if (currentShortcut != null) {
                // This button is the only path that calls onItemSelected with null.
                TextButton(
                    onClick = { onItemSelected(null) },
                    modifier = Modifier.fillMaxWidth(),
                    content = { Text(stringResource(R.string.dashboard_shortcut_picker_clear)) }
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The height cap keeps a long list scrolling inside its container instead of growing
            // without limit.
            LazyColumn(
                modifier = Modifier.heightIn(max = 400.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                items(items) { item ->
                    TextButton(
                        onClick = { onItemSelected(item) },
                        modifier = Modifier.fillMaxWidth(),
                        content = { Text(stringResource(item.titleResId)) }
                    )
                }
            }
        }
    }
}
