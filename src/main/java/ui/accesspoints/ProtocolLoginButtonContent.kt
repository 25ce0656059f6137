/*
 * Draws the inside of a login button for a URL scheme: a 16dp globe icon, a 4dp gap, then a white
 * label naming the scheme. As a RowScope extension, it can only be called inside a Row-style scope
 * such as a button's content lambda.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
private fun RowScope.ProtocolLoginButtonContent(details: UrlScheme) {
    val scheme = details.value
    // The icon has no content description because the label beside it already names the action.
    Icon(Icons.Default.Language, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    // The scheme is uppercased before it fills the string resource, so a value of "https" shows as
    // "HTTPS".
    Text(
        stringResource(R.string.ap_v2_login_with_protocol, scheme.uppercase()),
        color = Color.White,
        style = MaterialTheme.typography.labelMedium
    )
}
