/*
 * Centers a 26 dp error icon, tinted with the theme's error color, in a box filling all the space
 * it gets; being a ColumnScope extension, it can only be called inside a Column's content.
 */
package app.ui.pdf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
private fun ColumnScope.CardErrorIcon() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(AppIcons.errorIcon(), null, modifier = Modifier.size(26.dp), tint = MaterialTheme.colorScheme.error)
    }
}
