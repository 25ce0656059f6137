/*
 * Shows a compact badge made of a devices icon and a number, both tinted with accentPrimary10 from
 * the given ThemeColors.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.theme.ThemeColors

@Composable
internal fun DeviceCountBadge(colors: ThemeColors, count: Int?) {
	// The horizontal and vertical padding and the 2dp spacing keep the icon and the number close
	// together inside the badge.
	Row(
		modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
		horizontalArrangement = Arrangement.spacedBy(2.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		Icon(
			AppIcons.devicesIcon(),
			contentDescription = null,
			modifier = Modifier.size(10.dp),
			tint = colors.accentPrimary10
		)
		// The count is turned into text with toString, so the number appears exactly as given,
		// with no grouping or upper limit.
		Text(
			count.toString(),
			color = colors.accentPrimary10,
			fontSize = 10.sp,
			fontWeight = FontWeight.Bold,
			style = MaterialTheme.typography.labelSmall
		)
	}
}
