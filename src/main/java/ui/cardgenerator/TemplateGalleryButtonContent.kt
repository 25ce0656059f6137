/*
 * Keeps one composable lambda that lays out the template gallery icon, a 6 dp gap and the gallery
 * label, and exposes it through invoke, so callers pass in the RowScope of their button content.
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

/** Icon and label shown inside a text button of the template gallery. */
internal object TemplateGalleryButtonContent {
    /**
     * Held in a field, so every call reuses the same lambda instance.
     */
    private val content: @Composable (RowScope) -> Unit = {
        Icon(imageVector = AppIcons.templateGalleryIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = stringResource(R.string.template_gallery_19))
    }

    @Composable
    operator fun invoke(scope: RowScope) = content(scope)
}
