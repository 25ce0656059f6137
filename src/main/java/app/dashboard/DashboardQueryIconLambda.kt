/*
 * Supplies the row content for the hotspot query item: a 20 dp hotspot icon, an 8 dp gap and the
 * title text. Because it is an object with an operator invoke on RowScope, it is called directly
 * inside a Row and no instance is created per use.
 */
package app.dashboard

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

object DashboardQueryIconLambda {
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = AppIcons.hotspotIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.dashboard_query_hotspot_title))
    }
}
