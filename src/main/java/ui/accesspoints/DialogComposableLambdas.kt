package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/*
 * Bodies of ComposeLambdas's fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree; the members after them are the contents screens read under their own names.
 */
object DialogComposableLambdas {
    @JvmField val lambda6: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda45: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda49: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda50: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda53: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda63: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda64: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda66: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda72: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda73: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda80: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda82: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda83: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda86: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda87: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda88: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda91: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda92: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda96: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda97: Any = ContentNotInTree.INSTANCE

    /** The discovery interface menu's placeholder item when there is nothing to pick. */
    @JvmField val emptyOptionText: @Composable () -> Unit = {
        Text(stringResource(R.string.ap_empty_option_text))
    }

    @JvmField val DefaultCredentialsButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.save))
    }

    @JvmField val DeviceCredentialsButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.save))
    }

    @JvmField val fabText: @Composable () -> Unit = {
        Text(stringResource(R.string.ap_v2_action_search))
    }

    @JvmField val fabIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null)
    }

    /** The dismiss buttons of the access points screen's dialogs. */
    @JvmField val firstApButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val secondApButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val thirdApButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val fourthApButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val fifthApButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val accessPointsIconContent: @Composable () -> Unit = {
        Icon(AppIcons.accessPointIcon(), contentDescription = null)
    }

    @JvmField val defaultCredentialsButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val deviceCredentialsButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val externalBrowserButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ap_v2_action_external))
    }
}
