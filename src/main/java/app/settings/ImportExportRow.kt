/*
 * Draws a full-width, tinted, rounded settings row that opens the "import_export" navigation route
 * when tapped. The tap goes through a callback from SharedUiComponents.rememberDebouncedClick
 * rather than calling navigate directly. Inside, a leading icon, a label that fills the free width
 * and a trailing icon are centred vertically.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import app.icons.AppIcons
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

@Composable
internal fun ImportExportRow(
  navController: NavController
) {
  // The navigate call is wrapped once here and reused as the row's onClick below.
  val callback = SharedUiComponents.rememberDebouncedClick { navController.navigate("import_export") }
  // Modifier order matters: clip comes before background and clickable, so both the tint and the
  // ripple follow the 12dp corners. The last padding comes after clickable, so the inner 14/12dp
  // spacing is still part of the touch area.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 8.dp)
      .clip(RoundedCornerShape(12.dp))
      .background(MaterialTheme.colorScheme.tertiary.copy(alpha = .08f))
      .clickable(onClick = callback)
      .padding(horizontal = 14.dp, vertical = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Both icons pass a null contentDescription, so screen readers announce only the text label.
    Icon(AppIcons.Storage, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.tertiary)
    // weight(1f) makes the label take all leftover width, which pushes the trailing icon to the
    // row's end.
    Text(
      text = stringResource(R.string.import_export_2),
      modifier = Modifier.weight(1f),
      style = MaterialTheme.typography.bodyMedium,
      color = MaterialTheme.colorScheme.tertiary,
      fontWeight = FontWeight.SemiBold
    )
    Icon(AppIcons.fileIcon(), contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
  }
}
