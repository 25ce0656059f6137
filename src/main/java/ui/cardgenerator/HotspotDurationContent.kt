/*
 * Renders an uptime-limit editor: a numeric text field for the limit value beside a three-part
 * minute/hour/day unit selector. Every value shown is read from settings, and every change is sent
 * to listener. Text edits go to setLimitUptimeValue, and unit clicks go through a
 * MenuActionHandler built with codes 4, 5 and 6. The box whose unit equals limitUptimeUnit is
 * highlighted.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class HotspotDurationContent(
  private val settings: CardPrintUiState,
  private val listener: CardGeneratorViewModel,
) {
  @Composable
  fun AnimatedVisibilityScope.HotspotDuration() {
    Column(
      modifier = Modifier.padding(top = 8.dp),
    ) {
      // ── Value + Unit in one row ──
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Edits are forwarded unfiltered: KeyboardType.Number only asks for a numeric keyboard and
        // does not reject other characters. The callback is remembered per listener, so
        // recompositions reuse it. Weights 1.2 and 1.8 give this field 40% and the selector 60% of
        // the row width left after spacing.
        OutlinedTextField(
          value = settings.limitUptimeValue,
          onValueChange = remember(listener) { { value: String -> listener.setLimitUptimeValue(value) } },
          modifier = Modifier.weight(1.2f),
          singleLine = true,
          shape = RoundedCornerShape(12.dp),
          keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
          ),
        )

        // Unit selector: minute, hour, day
        Row(
          modifier = Modifier
            .weight(1.8f)
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
            .height(56.dp)
            .padding(2.dp),
        ) {
          // List order fixes the action codes, so "m" sends 4, "h" sends 5 and "d" sends 6.
          // Reordering changes what each unit sends. If limitUptimeUnit matches none of these
          // strings, no box is highlighted.
          listOf("m" to R.string.label_minute, "h" to R.string.label_hour, "d" to R.string.label_day).forEachIndexed { index, (unit, labelId) ->
            val selected = settings.limitUptimeUnit == unit
            // Composition position keeps one handler per iteration, which stays stable because the
            // list is fixed. Only a new listener rebuilds it.
            val onClick = remember(listener) { MenuActionHandler(listener, 4 + index) }
            // Each box has weight 1f, so the selector splits into equal thirds. The selected box
            // is filled with 6dp corners inside the 8dp outer border.
            Box(
              modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(
                  color = if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                  shape = RoundedCornerShape(6.dp),
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 2.dp),
              contentAlignment = Alignment.Center,
            ) {
              // The text colour follows the box background: onPrimaryContainer on the filled box,
              // onSurface on a transparent one.
              Text(
                text = stringResource(labelId),
                style = MaterialTheme.typography.bodySmall,
                color = if (selected) {
                  MaterialTheme.colorScheme.onPrimaryContainer
                } else {
                  MaterialTheme.colorScheme.onSurface
                },
              )
            }
          }
        }
      }
    }
  }
}
