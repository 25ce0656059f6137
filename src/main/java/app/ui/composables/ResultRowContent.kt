/*
 * Draws one result row: the label text on the left and a 48dp icon button on the right. Clicking
 * the button runs a ToggleStateAction built from the label, the menu-open flag and the
 * selected-item state. The click goes through a debounced wrapper from SharedUiComponents.
 */
package app.ui.composables

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.ui.extrasettings.ToggleStateAction
import app.ui.common.SharedUiComponents

/**
 * The label is shown as given, while the two MutableState objects are handed on to the button
 * action.
 */
class ResultRowContent(
    private val  label: String,
    private val  menuExpanded: MutableState<Boolean>,
    private val  selectedItem: MutableState<String>,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
       val modifier = Modifier.fillMaxWidth()
       Row(
          modifier = modifier,
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
       ) {
          val text = label
          // weight(1f) gives the text all the width left after the fixed 48dp button, so a long
          // label wraps instead of pushing the button off the row.
          val modifier1 = Modifier.weight(1f)
          val composeTxtMedium1 = MaterialTheme.typography.bodyMedium


          Text(
             text = text,
             modifier = modifier1,
             style = composeTxtMedium1.copy(textDirection = TextDirection.Ltr),
          )
          // Keyed on label, so a new action is built only when the label changes. Later
          // compositions reuse the first action's captured menuExpanded and selectedItem.
          val menuToggle = remember(label) {
             ToggleStateAction(
                label,
                menuExpanded,
                selectedItem,
                1
             )
          }
          // The button calls this wrapper, not menuToggle directly.
          val debouncedClick = SharedUiComponents.rememberDebouncedClick(menuToggle)
          // 48dp matches the Material minimum touch target size.
          val modifier2 = Modifier.size(48.dp)

          IconButton(
             onClick = debouncedClick,
             modifier = modifier2,
             content = IpScanScreenSingletons.rowActionIcon
          )

       }

    }
}
