/*
 * Draws a small inline tag made of an icon and a short text in one row, both tinted with the
 * theme's onSecondaryContainer colour.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * An object with an invoke operator lets callers write TemplatePreviewCardLabel() like a plain
 * composable call. It takes no parameters and reads everything from the theme and string
 * resources.
 */
internal object TemplatePreviewCardLabel {
    @Composable
    internal operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription means accessibility services skip the icon and read only
            // the text. The 10dp width keeps the icon at the size of the small label.
            Icon(
                imageVector = AppIcons.templateLabelIcon(),
                contentDescription = null,
                modifier = Modifier.padding(0.dp).width(10.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            Text(
                text = stringResource(R.string.template_preview_card_1),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
