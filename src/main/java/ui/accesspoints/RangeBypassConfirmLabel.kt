/*
 * Builds the white, localized confirm label for the range bypass warning as RowScope content.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

internal object RangeBypassConfirmLabel {
    @Composable
    operator fun invoke(): @Composable RowScope.() -> Unit {
        return {
            Text(
                text = stringResource(R.string.ap_v2_range_bypass_warning_confirm),
                color = Color.White
            )
        }
    }
}
