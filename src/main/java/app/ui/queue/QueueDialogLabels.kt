/*
 * Keeps the form dialog's cancel label as one static composable that is created once and reused.
 * The RowScope receiver fits a button's content slot, and the text resolves when it is composed.
 */
package app.ui.queue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/** Dismiss label of the queue form dialog. */
object QueueDialogLabels {
    @JvmField val queueFormButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_cancel))
    }
}
