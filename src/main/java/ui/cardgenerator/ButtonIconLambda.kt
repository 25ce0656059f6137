/*
 * Supplies a small decorative icon for a button row: invoking the object draws the app's button
 * icon at 14 dp.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

internal object ButtonIconLambda {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // A null description marks the icon as decorative for accessibility.
        Icon(
            imageVector = AppIcons.buttonIcon(),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
    }
}
