/*
 * Supplies the inner content of the disconnect button: a 16 dp icon, a 4 dp gap and the localized
 * label, in the RowScope the button provides.
 */
package ui.hotspot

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

// Content of the disconnect FilledTonalButton.
object DisconnectButtonLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The description is null because the text label beside the icon already names the action
        // for accessibility.
        Icon(
            imageVector = AppIcons.disconnectIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.action_disconnect),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
