/*
 * Holds a fixed composable list-item body as one shared lambda in a static field: a 16 dp icon
 * from AppIcons.FileIcon, tinted with the theme's onSurfaceVariant colour, with no content
 * description.
 */
package app.ui.files

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

internal object FolderIconLambda {
    // The content, under the name that FilesComposables reads.
    @JvmField
    val INSTANCE: @Composable LazyItemScope.() -> Unit = {
    Icon(
        imageVector = AppIcons.FileIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
}
