/*
 * Draws what goes inside an Enable button: a 16 dp icon, a 4 dp gap, then the localized label at
 * 12 sp.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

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
 * This is a single shared object, so every Enable button uses this same content lambda.
 */
internal object EnableButtonContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(
        scope: RowScope
    ) = run {
        // A null content description means accessibility services skip the icon and read only the
        // text label.
        Icon(AppIcons.enable(), null, Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        // Setting maxLines to 1 stops a long translated label from wrapping onto a second line.
        Text(stringResource(R.string.action_enable), fontSize = 12.sp, maxLines = 1)
    }
}
