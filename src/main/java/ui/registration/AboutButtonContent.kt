/*
 * Renders the label of an about button: an 18 dp icon tinted with the theme's onPrimary color, a 6
 * dp gap, then a semibold labelMedium text read from string resources.
 */
package ui.registration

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

object AboutButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The children are emitted inside the caller's RowScope, so they sit side by side in the
        // button's row. The icon has no content description, so the text alone names the button.
        with(scope) {
            Icon(
                imageVector = AppIcons.aboutButtonIcon(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.about_19),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
