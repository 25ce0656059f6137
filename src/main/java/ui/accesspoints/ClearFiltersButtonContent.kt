/*
 * Renders the inside of a clear-filters button as a row: a 14 dp icon, a 4 dp gap, then the
 * localized clear-filters label. The object itself is the composable row lambda, so callers can
 * pass it wherever a button expects `@Composable RowScope.() -> Unit`.
 */
package ui.accesspoints

import app.compose.helpers.ComposableBridge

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

internal object ClearFiltersButtonContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(scope: RowScope) {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the Text that follows.
        Icon(
            imageVector = AppIcons.clearFiltersIcon(),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.ap_v2_clear_filters)
        )
    }
}
