package app.ui.notifications

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/** Label and icon of the "all routers" chip that clears the notification source filter. */
object NotificationFilterLabels {
    val allFilterLabel: @Composable () -> Unit = { Text(stringResource(R.string.w5_filter_all)) }
    val allFilterIcon: @Composable () -> Unit = { Icon(AppIcons.router(), contentDescription = null) }
}
