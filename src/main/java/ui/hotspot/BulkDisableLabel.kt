/*
 * A stateless singleton composable that draws a row label: a 16dp person-off icon, a 4dp gap, then
 * the localized bulk-disable text in the labelMedium style. Because it is an object, each caller
 * shares this one instance. Its erased three-argument entry forwards to ComposableBridge.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

internal object BulkDisableLabel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    // HotspotComposables.contentSlot71 reads the body by this name.
    @JvmField val instance: BulkDisableLabel = this

    @Composable
    override fun invoke(p1: RowScope) {
        // The null content description leaves the icon out of accessibility output, so the text
        // below is what gets announced.
        Icon(AppIcons.personOff(), contentDescription = null, modifier = Modifier.size(16.dp))
        // The 4dp spacer keeps the icon from touching the label.
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.bulk_disable),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
