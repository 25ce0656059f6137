/*
 * Draws the label of a close-session button: a 14 dp icon, a 4 dp gap, then the localized
 * close-session text in the small label style, all laid out in the enclosing button's row. As an
 * object it is one shared instance for every button and holds no state.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

object CloseSessionButtonContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override operator fun invoke(
        scope: RowScope
    ) {
        // No content description is given, so accessibility services rely on the text beside the
        // icon.
        Icon(AppIcons.closeSession, null, Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text(stringResource(R.string.um_close_session),
            style = MaterialTheme.typography.labelSmall)
    }
}
