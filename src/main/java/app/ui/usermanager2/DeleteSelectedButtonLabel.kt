/*
 * Draws the content of a delete-selected button as a 16 dp icon, a 4 dp gap and a small label, and
 * exposes it as a reusable RowScope lambda through a singleton field.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * The RowScope receiver means it can only be called inside a row-like content slot, such as a
 * button's, which lays the three children out side by side.
 */
@Composable
private fun RowScope.DeleteSelectedButtonLabel() {
    Icon(
        imageVector = AppIcons.deleteIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.action_delete_selected), fontSize = 12.sp)
}

/**
 * Holds the label above as the body of ComposableSingletons.composableLambda19.
 */
object DeleteSelectedButtonLabel {
    @JvmField val instance: @Composable RowScope.() -> Unit = { DeleteSelectedButtonLabel() }
}
