package app.ui.remoteaccess

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * Bodies of HubLambdas's fields; the first commit lacks them.
 */
object HubTopBarContent {
    @JvmField val title: @Composable () -> Unit = { Text(stringResource(R.string.remote_hub_title)) }
    @JvmField val navigationIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
    @JvmField val closeLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    @JvmField val installLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.remote_hub_action_install)) }
    @JvmField val reinstallLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.remote_hub_action_reinstall)) }
    @JvmField val removeLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.remote_hub_action_remove)) }
    @JvmField val deleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_delete)) }
}
