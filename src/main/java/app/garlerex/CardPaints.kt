package app.garlerex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

// Bodies of ComposableSingletons's fields that name CardPaints; the first commit lacks them; members
// nothing reads are ContentNotInTree (here every member is read).
object CardPaints {
    // Read as ComposableSingletons.textButtonLabel: confirms deleting a router (DashboardButtonContent).
    @JvmField val textButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }
    // Read as ComposableSingletons.rebootActionLabel: dismisses the delete dialog (DashboardTextButtonContent).
    @JvmField val rebootActionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    // Read as ComposableSingletons.errorButtonContent: the error-colored button that confirms a reboot.
    @JvmField val errorButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.garlerex_reboot)) }
    // Read as ComposableSingletons.cancelRebootLabel: dismisses the reboot dialog.
    @JvmField val cancelRebootLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
