package app.ui.usermanager2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/** Dismiss labels of the user manager's delete dialogs. */
object UserManagerDialogLabels {
    /** Cancels the bulk delete dialog. */
    @JvmField val bulkDeleteConfirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    /** Cancels the single delete confirmation. */
    @JvmField val deleteConfirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }
}
