/*
 * Lays out a smaller login button body than LoginButtonContent: a 16 dp icon, a 4 dp gap and the
 * label in labelSmall, sized for tighter rows.
 */
package app.login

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

@Composable
fun RowScope.LoginButtonSmallContent() {
    Icon(
        imageVector = AppIcons.loginIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )

    Spacer(Modifier.width(4.dp))

    // labelSmall is the type style difference from LoginButtonContent, which uses labelMedium; the
    // icon is also 1 dp smaller, and the gap is the same.
    Text(
        text = stringResource(R.string.login_button),
        style = MaterialTheme.typography.labelSmall
    )
}
