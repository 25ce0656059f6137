/*
 * Builds the row content of a copy button: a 16 dp copy icon with no content description, a 6 dp
 * gap, then the localized copy label.
 */
package app.ui.roguedhcp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Held as one lambda in a singleton, so every caller passes the same value rather than a new one
 * on each recomposition.
 */
internal object CopyButtonContent {
    // The content, under the name that ComposableSingletons reads.
    @JvmField
    val instance: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = AppIcons.copy(),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
    Spacer(Modifier.width(6.dp))
    Text(text = stringResource(R.string.action_copy))
}
}
