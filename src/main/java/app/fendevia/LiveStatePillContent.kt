/*
 * Draws the inside of a status pill: a 7 dp colored dot followed by a white label. The label says
 * online, offline or unknown. The dot color comes from the caller and isn't derived from online,
 * so the two are set separately.
 */
package app.fendevia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun LiveStatePillContent(
    dotColor: Color,
    online: Boolean?,
) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Clipping to a circle before drawing the background turns the square box into a round
        // dot.
        Box(
            Modifier
                .size(7.dp)
                .clip(CircleShape)
                .background(dotColor),
        )
        // A null online value picks the unknown label rather than offline.
        val label: String =
            when (online) { true -> stringResource(R.string.graph_v2_online); false -> stringResource(R.string.graph_v2_offline); null -> stringResource(R.string.graph_v2_status_unknown) }
        // White is fixed rather than taken from the theme, so the label keeps its color in light
        // and dark themes.
        Text(
            text = label,
            color = Color.White,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
