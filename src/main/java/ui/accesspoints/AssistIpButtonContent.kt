/*
 * Renders the Assist-IP button's inner content as a 16 dp icon, a 3 dp gap and a short label in
 * the small label style. Because invoke is an operator taking a RowScope, callers write
 * AssistIpButtonContent(this) inside the button's content lambda.
 */
package ui.accesspoints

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

/**
 * Content of the outlined Assist-IP button: an icon followed by a short label.
 */
internal object AssistIpButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The icon has a null content description, so accessibility services read only the text
        // label that follows.
        Icon(AppIcons.assistIpIcon(), null, Modifier.size(16.dp))
        Spacer(Modifier.width(3.dp))
        Text(
            text = stringResource(
                R.string.ap_v2_assist_ip_short
            ), style = MaterialTheme.typography.labelSmall
        )
    }
}
