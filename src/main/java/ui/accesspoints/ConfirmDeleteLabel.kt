/*
 * Renders the confirm-delete string as white text inside a row scope, and keeps that same body as
 * a stored composable lambda so a button can use it as row content.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

internal object ConfirmDeleteLabel {
    @Composable
    operator fun RowScope.invoke() {
        // The colour is fixed to white rather than taken from the theme.
        Text(
            text = stringResource(R.string.action_confirm_delete),
            color = Color.White,
        )
    }

    /** The body ComposeLambdas.lambda4 wraps: this label in a button's row. */
    @JvmField
    val instance: @Composable RowScope.() -> Unit = { invoke() }
}
