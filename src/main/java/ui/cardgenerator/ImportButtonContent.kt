/*
 * Supplies the inner content of an import button: an icon, a small gap, then the localized import
 * label.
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

object ImportButtonContent {
    /**
     * Called from inside the button's row content, so the three children are laid out left to
     * right.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // The content description is null, which marks the icon as decorative; the text beside it
        // gives screen readers the label.
        Icon(AppIcons.importButtonIcon(), null, Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.template_import))
    }
}
