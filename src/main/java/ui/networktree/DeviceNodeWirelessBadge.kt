/*
 * Draws a small badge made of a wireless icon followed by a count of wireless devices. Both parts
 * are white and the badge draws no background of its own, so it needs a contrasting surface behind
 * it to be readable.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun DeviceNodeWirelessBadge(wirelessCount: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative at 8 dp; the count text carries the meaning, so no content description is
        // set.
        Icon(
            imageVector = AppIcons.wirelessIcon(),
            contentDescription = null,
            modifier = Modifier.size(8.dp),
            tint = Color.White
        )
        // Fixed 2 dp gap between the icon and the count.
        Spacer(modifier = Modifier.width(2.dp))
        // The explicit 8 sp fontSize overrides the size from labelSmall, while the rest of that
        // style still applies.
        Text(
            text = stringResource(R.string.nt_map_wireless_badge, wirelessCount),
            color = Color.White,
            fontSize = 8.sp,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
