/*
 * Draws the inside of a connect button in a Row: while loading, a small spinner tinted with the
 * button's content color; otherwise a connect icon, a 6dp gap and a bold label.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ButtonColors
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun RowScope.ConnectButtonContent(loading: Boolean, style: ButtonColors) {
    if (loading) {
        // The spinner uses the icon's 18dp box and the button's content color, so the loading
        // state matches the icon it replaces.
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = style.contentColor, strokeWidth = 2.dp)
    } else {
        Icon(AppIcons.connectIcon(), null, Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.login_connect_now), fontWeight = FontWeight.Bold)
    }
}
