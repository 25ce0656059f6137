/*
 * Lays out the designer button's label inside its row: a 16.dp icon, a fixed 6.dp gap, then the
 * text.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/** Content of the button that opens the card template designer. */
internal object OpenDesignerButtonContent {
    /**
     * Declared as a RowScope extension, so it can only be called inside Row-based content such as
     * a button's content lambda.
     */
    @Composable
    fun RowScope.Content() {
        // With a null contentDescription, accessibility services skip the icon; the text next to
        // it carries the label.
        Icon(imageVector = AppIcons.designerIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.card_template_open_designer))
    }
}
