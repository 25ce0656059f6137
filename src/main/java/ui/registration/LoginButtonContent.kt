/*
 * Supplies the content of a login button as an object that can be used directly as a composable
 * lambda over a RowScope. It draws an 18 dp icon, a 6 dp gap and a semibold labelMedium text.
 * Unlike the about button, it sets no tint and leaves the icon's color to the surrounding content.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

object LoginButtonContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * This typed override is what draws the row. The untyped three-argument invoke above hands
     * this object and its arguments to ComposableBridge.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            Icon(
                imageVector = AppIcons.loginButtonIcon(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.account_login_10),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
