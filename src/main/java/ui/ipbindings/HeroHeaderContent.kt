/*
 * Draws a header summary of binding counts: an optional small pill with an icon and label, then a
 * single row of five stat cells. The caller supplies every count already computed, and each is
 * shown as a plain decimal string with no checks or clamping. Each cell has equal weight, so the
 * row splits its width into five equal parts whatever the digit counts. Colors come from the
 * Material scheme and from LocalExtColors, so invoke must run inside a composition where both are
 * provided.
 */
package ui.ipbindings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * Holds the values as immutable constructor properties and renders them through invoke, so a
 * caller builds an instance and then calls it like a composable function.
 */
class HeroHeaderContent(
    val showLeadingIcon: Boolean,
    val totalCount: Int,
    val enabledCount: Int,
    val disabledCount: Int,
    val bypassedCount: Int,
    val blockedCount: Int
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When showLeadingIcon is false, both the pill and its 8 dp spacer are skipped, so the
            // stat row starts right at the top padding.
            if (showLeadingIcon) {
                // Clipping comes before background so the surface fill gets 8 dp rounded corners,
                // and the padding after it lies inside the filled shape.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The description is null, so accessibility services announce only the text
                    // label beside the icon.
                    Icon(
                        imageVector = AppIcons.refreshIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    Text(
                        text = stringResource(R.string.settings_theme_system),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 9.sp
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // spacedBy(5.dp) puts four 5 dp gaps between the five cells, 20 dp in total, and
            // weight shares out the remaining width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // With all five cells at weight 1, a 344 dp wide screen leaves a 320 dp row after
                // the 12 dp side padding; minus the 20 dp of gaps, each cell gets 60 dp.
                HeroStat(
                    Modifier.weight(1f),
                    stringResource(R.string.dashboard_52),
                    totalCount.toString(),
                    MaterialTheme.colorScheme.onSurfaceVariant
                )
                HeroStat(
                    Modifier.weight(1f),
                    stringResource(R.string.ipbindings_filter_enabled),
                    enabledCount.toString(),
                    LocalExtColors.current.success
                )
                HeroStat(
                    Modifier.weight(1f),
                    stringResource(R.string.um_status_disabled),
                    disabledCount.toString(),
                    MaterialTheme.colorScheme.error
                )
                HeroStat(
                    Modifier.weight(1f),
                    stringResource(R.string.ipbindings_type_bypassed),
                    bypassedCount.toString(),
                    MaterialTheme.colorScheme.tertiary
                )
                // The last cell uses the danger extension color, which is separate from the
                // scheme's error color used by the disabled cell.
                HeroStat(
                    Modifier.weight(1f),
                    stringResource(R.string.ipbindings_type_blocked),
                    blockedCount.toString(),
                    LocalExtColors.current.danger
                )
            }
        }
    }
}
