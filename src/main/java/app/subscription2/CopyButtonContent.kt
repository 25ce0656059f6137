/*
 * Supplies compact row content for a copy button: a 14 dp icon, a 4 dp gap and the copy label at
 * 12 sp.
 */
package app.subscription2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Smaller than the receipt buttons, which use a default-size icon and a 6 dp gap; the icon has no
 * content description, so only the label is announced.
 */
internal val CopyButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = AppIcons.copy(),
        contentDescription = null,
        modifier = Modifier.size(14.dp),
    )
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.action_copy), fontSize = 12.sp)
}
