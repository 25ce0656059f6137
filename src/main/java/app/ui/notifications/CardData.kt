package app.ui.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableSingletons' fields, the buttons of the notification center's two delete
 * dialogs; the first commit lacks them.
 */
object CardData {
    @JvmField val primaryActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_delete)) }
    @JvmField val secondaryActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    @JvmField val textActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_delete)) }
    @JvmField val secondaryTextActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
}
