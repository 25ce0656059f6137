/*
 * Draws the trailing part of a button: a 16dp template icon, a 6dp gap, and the design-template
 * label in labelMedium style.
 */
package ui.cardgenerator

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

internal class TrailingButtonIconLambda {

    @Composable
    operator fun RowScope.invoke() {
        // With a null content description, accessibility services skip the icon, leaving the label
        // text to describe the button.
        Icon(
            imageVector = AppIcons.templateIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.card_action_design_template),
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * The class holds no state, so this one shared instance can serve every caller.
     */
    companion object {
        @JvmField val instance = TrailingButtonIconLambda()
    }
}
