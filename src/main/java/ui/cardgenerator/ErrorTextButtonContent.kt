/*
 * Fills a button's content with an error-styled label: a 16dp error-tinted icon, a 6dp gap and a
 * resource string in the theme's error colour. It is a RowScope extension, so it must be called
 * inside a row-based slot such as a button's content.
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
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun RowScope.ErrorTextButtonContent() {
        // The icon is decorative; with no content description, accessibility services read only
        // the text.
        Icon(
                AppIcons.errorActionIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.error,
        )
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.template_gallery_20), color = MaterialTheme.colorScheme.error)
    }

//End of file: ui/cardgenerator/ErrorTextButtonContent.kt
