/*
 * Draws a row that holds a limit text field next to a two-segment MB/GB selector. It is an
 * AnimatedVisibilityScope extension, so the caller can place it directly in an AnimatedVisibility
 * block. It keeps no state of its own: it reads hotspotSingleLimitValue and hotspotSingleLimitUnit
 * from hotspot and reports changes through onValueChange and onUnitChange. The caller must write
 * those values back into the state, or the field and the highlighted unit will not change.
 */
package app.dashboard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dashboard.DashboardUiState
import com.galnemex.mikrotik.R

/**
 * Limit value field next to an MB / GB unit toggle, shown inside AnimatedVisibility.
 */
internal fun HotspotUnitFieldContent(
    hotspot: DashboardUiState,
    onValueChange: (String) -> Unit,
    onUnitChange: (String) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The field shows hotspotSingleLimitValue verbatim and hands every edit straight to
        // onValueChange; the number keyboard is only a hint, so the caller still receives
        // arbitrary text.
        OutlinedTextField(
            value = hotspot.hotspotSingleLimitValue,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            label = { Text(stringResource(R.string.label_limit)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(10.dp)
        )
        // The weights are 1 and 1.3, so the selector takes about 57% (1.3 / 2.3) of the width left
        // after the 8dp gap. Its fixed 56dp height matches the default minimum height of the
        // outlined field.
        Row(
            modifier = Modifier
                .weight(1.3f)
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
                .height(56.dp)
                .padding(2.dp)
        ) {
            // A tap always sends "MB", even when MB is already selected. The segment is
            // highlighted only when the unit equals "MB" exactly, so a value such as "mb" leaves
            // both segments plain.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable { onUnitChange("MB") }
                    .background(
                        if (hotspot.hotspotSingleLimitUnit == "MB") MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                        RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // Kept to one line with an ellipsis, so a long translated label cannot wrap inside
                // the narrow segment. The text colour pairs with the background chosen above.
                Text(
                    text = stringResource(R.string.label_mb),
                    color = if (hotspot.hotspotSingleLimitUnit == "MB") MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
            // This mirrors the MB segment for "GB". The two checks are independent, so exactly one
            // segment is highlighted only when the unit is one of these two strings.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable { onUnitChange("GB") }
                    .background(
                        if (hotspot.hotspotSingleLimitUnit == "GB") MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                        RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The same single-line, colour-paired label, here for the GB segment.
                Text(
                    text = stringResource(R.string.label_gb),
                    color = if (hotspot.hotspotSingleLimitUnit == "GB") MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}
