/*
 * Composable row content for an add-router button: an 18dp add icon, an 8dp gap, then the
 * localized add-router label, all laid out in the caller's RowScope.
 */
package app.garlerex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun RowScope.AddRouterButtonContent() {
    // The icon has a null content description, so accessibility services skip it and rely on the
    // label text beside it.
    Icon(AppIcons.Add, null, Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.um_add_router))
}
