/*
 * Draws the first breadcrumb entry, which is always clickable: a small icon and a short label in
 * the secondary color inside a rounded, padded row. Tapping it reports an empty path through
 * onRootClick. BreadcrumbRow wires that callback to the same handler the segment entries use, so
 * the empty string stands for the top of the path.
 */
package app.ui.files

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun LazyItemScope.BreadcrumbRootItem(
    onRootClick: (String) -> Unit,
) {
            // Modifier order matters here. Clip comes before clickable, so the press ripple stays
            // inside the 6dp rounded corners. Padding comes after clickable, so the padded area
            // around the icon and label also reacts to taps.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    // The root entry navigates to the top of the path.
                    .clickable(onClick = { onRootClick("") })
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description, so accessibility services read only the
                // text label for this entry.
                Icon(
                    imageVector = AppIcons.rootIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.files_13),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
}
