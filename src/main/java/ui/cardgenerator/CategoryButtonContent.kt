/*
 * Supplies the row content for a category button: a layers icon, the category's localized label
 * and a drop-down arrow, laid out by whatever Row invokes it.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Layers
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.model.TemplateCategory

/**
 * Holds only the category, and categoryLabel turns it into text at composition time, so the label
 * follows the current locale.
 */
internal class CategoryButtonContent(
    private val category: TemplateCategory,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(p1: RowScope) {
        // Both icons pass a null contentDescription, so accessibility services read only the label
        // text.
        Icon(Icons.Outlined.Layers, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(5.dp))
        Text(categoryLabel(category), style = MaterialTheme.typography.labelMedium)
        Icon(Icons.Outlined.ArrowDropDown, contentDescription = null, modifier = Modifier.size(16.dp))
    }
}
