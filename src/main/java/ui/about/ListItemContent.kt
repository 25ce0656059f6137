/*
 * Supplies the content of one lazy-list item, which draws an AccountBackupCard for the current
 * sync status.
 */
package ui.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.auth.MeSyncStatus
import app.settings.SettingsActionLambda
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.CoroutineScope

/**
 * status must hold a non-null MeSyncStatus, since the unchecked cast throws otherwise. The value
 * is read when the item composes. contentPadding is passed on as the card's grid gap.
 */
fun ListItemContent(
  index: Int,
  columnCount: Int,
  contentPadding: Int,
  scope: CoroutineScope,
  app: GalnemexApplication,
  status: State<Any?>
): @Composable LazyItemScope.() -> Unit = {
  AccountBackupCard(
    status = status.value as MeSyncStatus,
    index = index,
    columnCount = columnCount,
    gridGap = contentPadding,
    onAction = SettingsActionLambda(17, scope, app)
  )
}
