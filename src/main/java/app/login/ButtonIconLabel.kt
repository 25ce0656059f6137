/*
 * Renders an icon and a bold label side by side, as content for any slot that takes a RowScope
 * lambda, such as a button body. The icon and label are fixed when the object is built, and each
 * composition draws them again from those stored values.
 */
package app.login

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Being a function object rather than a lambda, an instance can be built once and passed wherever
 * a RowScope content slot is expected.
 */
internal class ButtonIconLabel(
    private val icon: ImageVector,
    private val label: String,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * The row scope is not used here, because the parent row already lays the three children out
     * horizontally.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The null content description means the icon is skipped by accessibility services, so the
        // bold text is the only announced label.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(
            text = label,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
