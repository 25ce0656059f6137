/*
 * Fills the inside of a copy button with a 16 dp copy icon, a 4 dp spacer and the localized copy
 * label at 12 sp. It takes a RowScope so the caller's Row arranges the three pieces side by side.
 */
package ui.hotspot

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

internal object CopyButtonContent {

    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // The icon has no content description because the label beside it names the action.
        Icon(
            imageVector = AppIcons.copyIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.action_copy),
            fontSize = 12.sp,
        )
    }
}
