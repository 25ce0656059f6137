/*
 * Draws the icon and label for a toggle that shows or hides the diagnostic method, with both
 * chosen from the shared expanded state. Reading expanded.value here makes Compose recompose this
 * content when the caller flips it; this function only reads the state and never writes it.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.icons.AppIcons

import com.galnemex.mikrotik.R

@Composable
fun RowScope.ShowHideMethodContent(expanded: MutableState<Boolean>) {
    Icon(
        if (expanded.value) AppIcons.ActiveIcons else AppIcons.DetailsIcon,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.width(6.dp))
    Text(
        stringResource(
            if (expanded.value)
                R.string.ux_hide_diagnostic_method
            else
                R.string.ux_show_diagnostic_method
        )
    )
}
