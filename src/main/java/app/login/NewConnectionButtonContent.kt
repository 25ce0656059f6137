/*
 * A composable Row-scoped lambda that fills a button's content slot with the new-connection icon,
 * a 6 dp gap and the bold tab label, in that order.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * The getter's JVM name is fixed so that Java callers see getNewConnectionButtonContent.
 */
@get:JvmName("getNewConnectionButtonContent")
internal val NewConnectionButtonContent: @Composable RowScope.() -> Unit = {
    Icon(AppIcons.newConnection(), null)
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.login_tab_new_connection), fontWeight = FontWeight.Bold)
}
