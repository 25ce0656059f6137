/*
 * Four static composable lambdas for a two-tab row. The object creates them once, so each read
 * returns the same instance.
 */
package app.login

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The shared pieces of the router login screen's tab row: the saved routers tab (first) and the
 * new connection tab (second), each with its icon and label.
 */
object LoginComposables {
    /**
     * A null contentDescription marks the icon as decorative for accessibility services, so the
     * tab's text label has to carry its meaning.
     */
    @JvmField val firstTabIcon: @Composable () -> Unit = { Icon(AppIcons.Router, contentDescription = null) }
    @JvmField val firstTabLabel: @Composable () -> Unit = { Text(stringResource(R.string.login_tab_saved)) }
    @JvmField val secondTabIcon: @Composable () -> Unit = { Icon(AppIcons.Add, contentDescription = null) }
    @JvmField val secondTabLabel: @Composable () -> Unit = { Text(stringResource(R.string.login_tab_new_connection)) }
}
