/*
 * Draws the content of the control that shows or hides the card preview: an icon and a text, both
 * chosen from the same previewVisible flag so they switch together.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

private class CardPreviewToggleContent(
    private val previewVisible: MutableState<Boolean>,
) {
    @Composable
    fun RowScope.Content() {
        // The visibility-off icon pairs with the hide text. The null content description leaves
        // the Text beside it to describe the control.
        Icon(
            if (previewVisible.value) AppIcons.visibilityOffIcon() else AppIcons.visibilityIcon(),
            null,
        )
        // Leaves a 6 dp gap between the icon and the text.
        Spacer(Modifier.width(6.dp))
        Text(
            stringResource(
                if (previewVisible.value) R.string.ux_hide_card_preview
                else R.string.ux_show_card_preview,
            ),
        )
    }
}
