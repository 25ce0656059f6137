/*
 * Defines the row content for the add-router button: an 18 dp icon, a 4 dp gap, then the localized
 * add label in the label-medium text style.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The JvmName keeps the JVM getter name fixed. Because the icon has no content description, screen
 * readers rely on the text that follows it.
 */
@get:JvmName("getAddRouterButtonContent")
internal val AddRouterButtonContent: @Composable RowScope.() -> Unit = {
    Icon(AppIcons.addIcon(), null, Modifier.size(18.dp))
    Spacer(Modifier.width(4.dp))
    Text(
        stringResource(R.string.saved_router_add),
        style = MaterialTheme.typography.labelMedium,
    )
}
