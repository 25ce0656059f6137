/*
 * Fills a row with the data unit's name followed by a 16dp data-unit icon. The icon is placed
 * after the text, so it trails the label.
 */
package app.ui.customers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

class DeviceQuotaUnitContent(
    val quota: DataUnit
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = quota.name)
        // The icon gets a string-resource description, so accessibility services announce it
        // alongside the name text.
        Icon(imageVector = AppIcons.dataUnitIcon(), contentDescription = stringResource(id = R.string.device_data_unit), modifier = Modifier.size(16.dp))
        return
    }
}
