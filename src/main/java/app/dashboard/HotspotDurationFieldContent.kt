/*
 * Renders the duration input for a hotspot single-user uptime limit: a numeric text field beside a
 * three-way minutes, hours and days selector. The class keeps no state of its own. Every shown
 * value is read from formState, and every edit leaves through onValueChange or onUnitClick. A
 * change therefore appears only after the caller updates the state and recomposes. The selected
 * unit is matched against the literal strings "m", "h" and "d".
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

/**
 * The two callbacks are the only outputs. onValueChange receives the text exactly as typed, and
 * onUnitClick receives one of "m", "h" or "d".
 */
class HotspotDurationFieldContent(
    private val formState: DashboardUiState,
    private val onValueChange: (String) -> Unit,
    private val onUnitClick: (String) -> Unit
) {
    /**
     * Places the field and the selector side by side with weights 1.2 and 1.5. Of the width left
     * after the 8dp gap, the field takes 1.2/2.7 (about 44%) and the selector takes 1.5/2.7 (about
     * 56%).
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // KeyboardType.Number only chooses the soft keyboard and does not filter the
                    // text. Pasted letters still reach onValueChange, so any parsing or validation
                    // belongs to the caller.
                    OutlinedTextField(
                        value = formState.hotspotSingleLimitUptimeValue,
                        onValueChange = onValueChange,
                        modifier = Modifier.weight(1.2f),
                        label = { Text(stringResource(R.string.dashboard_label_duration)) },
                        shape = RoundedCornerShape(10.dp),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    
                    // Unit selector: minutes, hours, days
                    Row(
                        modifier = Modifier
                            .weight(1.5f)
                            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
                            .height(56.dp)
                            .padding(2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                            // Each cell has weight 1f, so it takes a third of the selector, inside
                            // the 2dp inset from the border. Modifier order matters here.
                            // clickable comes first, so the whole cell is the tap target.
                            // background comes before padding, so the highlight fills the cell
                            // while the label is inset by 4dp. If the unit in formState is
                            // anything other than "m", "h" or "d", no cell is highlighted.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f)
                                    .clickable { onUnitClick("m") }
                                    .background(
                                        if (formState.hotspotSingleLimitUptimeUnit == "m") MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                                        RoundedCornerShape(6.dp)
                                    )
                                    .padding(horizontal = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The label colour uses the same test as the cell background. It
                                // switches to onPrimaryContainer on the highlighted cell so the
                                // text contrasts with the primaryContainer fill.
                                Text(
                                    stringResource(R.string.label_minute),
                                    color = if (formState.hotspotSingleLimitUptimeUnit == "m") MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
                                    fontSize = 11.sp
                                )
                            }
                            
                            // Hours cell, built the same way as the minutes cell. The key sent to
                            // onUnitClick and the key compared for highlighting must stay
                            // identical, or a tapped cell will never appear selected.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f)
                                    .clickable { onUnitClick("h") }
                                    .background(
                                        if (formState.hotspotSingleLimitUptimeUnit == "h") MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                                        RoundedCornerShape(6.dp)
                                    )
                                    .padding(horizontal = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    stringResource(R.string.label_hour),
                                    color = if (formState.hotspotSingleLimitUptimeUnit == "h") MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
                                    fontSize = 11.sp
                                )
                            }
                            
                            // Days cell, keyed by "d". As the last of the three equal cells, it
                            // sits against the right side of the bordered selector.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f)
                                    .clickable { onUnitClick("d") }
                                    .background(
                                        if (formState.hotspotSingleLimitUptimeUnit == "d") MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                                        RoundedCornerShape(6.dp)
                                    )
                                    .padding(horizontal = 4.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    stringResource(R.string.label_day),
                                    color = if (formState.hotspotSingleLimitUptimeUnit == "d") MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
                                    fontSize = 11.sp
                                )
                            }
                    }
                }
    }
}
