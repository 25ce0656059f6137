package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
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

/**
 * Content of the "advanced options" toggle button.
 * Changes its icon and label based on [advancedExpanded] state.
 */
fun AdvancedToggleContent(
    advancedExpanded: MutableState<Boolean>,
): @Composable (RowScope) -> Unit = {
    Icon(imageVector = if (advancedExpanded.value) AppIcons.collapseIcon() else AppIcons.expandIcon(), contentDescription = null)
    Spacer(Modifier.width(6.dp))
    val resId = if (advancedExpanded.value) R.string.ux_hide_advanced_options else R.string.ux_show_advanced_options
    Text(stringResource(resId))
}
