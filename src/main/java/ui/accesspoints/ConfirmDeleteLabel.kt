package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * Delete confirmation text, drawn in white regardless of theme.
 */
internal object ConfirmDeleteLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.action_confirm_delete),
            color = Color.White,
        )
    }
}
