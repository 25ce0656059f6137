package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Button labels of the card generators' print confirmation and the template name conflict dialog. */
object CardDialogLabels {
    /** Confirms printing. */
    @JvmField val confirmPrintButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.ok))
    }

    /** Cancels printing. */
    @JvmField val confirmPrintTextButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel))
    }

    /** Dismisses the duplicate template name dialog. */
    @JvmField val duplicateNameConflictButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel))
    }
}
