/*
 * Draws the inside of a row-shaped button: a sort icon, the label text for the stored QuerySort,
 * and an expand icon, with fixed gaps between them. Because invoke extends RowScope, it can only
 * be called from inside a Row's content.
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
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

/** Button content for a gallery filter: leading icon, label and trailing icon. */
class GalleryFilterButton(val label: QuerySort) {
    @Composable
    fun RowScope.invoke() {
        // Both icons pass no content description, so accessibility tools read only the label text.
        Icon(imageVector = AppIcons.Sort, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(6.dp))
        // Inside the RowScope extension, a plain this refers to the row, so the label is reached
        // through this@GalleryFilterButton.
        Text(text = sortOrderLabel(this@GalleryFilterButton.label))
        Spacer(modifier = Modifier.width(4.dp))
        Icon(imageVector = AppIcons.ExpandMore, contentDescription = null, modifier = Modifier.size(16.dp))
    }
}
