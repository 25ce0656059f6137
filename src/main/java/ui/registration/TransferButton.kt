/*
 * Builds the row content for a transfer button: an 18 dp icon, a 6 dp gap and a semibold label.
 * Both are set to the theme's secondary color, so they match each other whatever content color the
 * enclosing button provides.
 */
package ui.registration

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

import com.galnemex.mikrotik.R

/**
 * A stateless singleton shared by every caller.
 */
internal object TransferButton : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(p1: RowScope) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // label beside it.
        Icon(
            AppIcons.ImageIcon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
        // Without this gap the icon would sit directly against the label.
        Spacer(Modifier.width(6.dp))
        // The explicit secondary color matches the icon tint; left unset, it would follow the
        // enclosing content color.
        Text(
            stringResource(R.string.account_login_transfer_btn),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.SemiBold
        )
    }
}
