/*
 * A composable lambda that draws a 20dp disconnect icon, tinted with the theme's error color at
 * 85% alpha and described by the localized disconnect action.
 */
package ui.hotspot

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

val DisconnectIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = AppIcons.disconnect(),
        contentDescription = stringResource(R.string.action_disconnect),
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.error.copy(alpha = 0.85f)
    )
}
