/*
 * Draws the inside of a filter button within a RowScope supplied by the caller. A weighted column
 * holds a one-line title above a one-line selected value, and a fixed 16.dp icon follows it. Title
 * and subtitle are fixed when the object is built, so showing a different selection needs a new
 * instance.
 */
package vlan.ui

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

/**
 * Content of the filter menu button: a small title above the selected value,
 * followed by a trailing icon.
 */
internal class FilterOptionContent(
  private val title: String,
  private val subtitle: String,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

  @Composable
  override fun invoke(scope: RowScope) {
    // Modifier.weight only exists inside RowScope, so it is built with the scope. A weight of 1
    // gives the text column the row's leftover width and keeps the icon at the trailing end.
    val modifier = with(scope) { Modifier.weight(1.0f) }
    val verticalArrangement = Arrangement.Top
    val horizontalAlignment = Alignment.Start
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
      Text(
          text = title,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.labelSmall,
          maxLines = 1,
      )
      // With one line and Ellipsis, a long value is cut off with an ellipsis instead of wrapping.
      // The title above also has maxLines 1 but keeps the default overflow.
      Text(
          text = subtitle,
          style = MaterialTheme.typography.labelMedium,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
      )
    }
    val details = AppIcons.Details
    // A null contentDescription keeps the icon out of accessibility announcements.
    Icon(
        imageVector = details,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
  }
}
