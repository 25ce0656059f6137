/*
 * Draws a small 16dp delete icon in the theme's error colour at 70% opacity. It takes no
 * parameters, so the single instance serves every place it is passed as a composable.
 */
package ui.ipbindings

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

internal object ErrorIconComposable : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        // With a null content description, accessibility services skip the icon, so its meaning
        // has to come from the content around it.
        Icon(
            imageVector = AppIcons.deleteIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.error.copy(alpha = 0.7f)
        )
    }
}
