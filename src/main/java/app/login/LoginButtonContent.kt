/*
 * Lays out a compact login button body: a 17 dp login icon, a 4 dp gap and the login label in
 * labelMedium, with no state or branches.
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
fun RowScope.LoginButtonContent() {
    // The null positional argument is the content description, which leaves the icon unlabeled
    // because the label follows it.
    Icon(imageVector = AppIcons.loginIcon(), null, Modifier.size(17.dp))
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.login_button), style = MaterialTheme.typography.labelMedium)
}
