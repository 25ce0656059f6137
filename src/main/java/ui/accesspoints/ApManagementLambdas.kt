package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/** Button labels of the access point screen's dialogs and settings tab. */
object ApManagementLambdas {
    /** Closes the probe result dialog. */
    @JvmField val probeResultDialogButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.close))
    }

    @JvmField val settingsTabFirstButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val settingsTabSecondButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }

    /** Dismisses the vendor edit dialog. */
    @JvmField val vendorEditDialogButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    /** Confirms the assist dialog's bypass binding add or removal. */
    @JvmField val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_confirm))
    }

    /** Closes the access point management dialog. */
    @JvmField val lambdaTitleA: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.close))
    }
}
