package ui.networktree

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/** Content of the outlined button that sets the child position: icon, spacer and a single-line label. */
internal object ChildPositionButtonContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * The row scope and composer arguments are not used; only the three children are emitted.
     */
    @Composable override fun invoke(button: RowScope) {
                // The icon has no content description because the label beside it already names
                // the action.
                Icon(AppIcons.childIcon(), contentDescription = null)
                Spacer(modifier = Modifier.width(4.dp))
                // One line keeps the label from wrapping inside the outlined button.
                Text(stringResource(id = R.string.nt_v2_pos_set_child), maxLines = 1)
    }
}
