/*
 * Draws one horizontal row that pairs a small info icon with the name of the user profile given at
 * construction; the class is then called like a composable function.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.UserProfile

internal class AddSingleCardRow(
    private val label: UserProfile,
) {
    @Composable
    operator fun invoke() {
        // Items sit 8 dp apart and are centered vertically, so the 16 dp icon lines up with the
        // text beside it.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = AppIcons.info(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Text(label.name)
        }
    }
}
