package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.navigation.UiHelpers

/**
 * Content of the query card button: an icon and a label.
 */
internal object ElevatedButtonLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        Icon(
            imageVector = AppIcons.queryIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        // 8 dp gap between the 20 dp icon and the label.
        UiHelpers.spacerSize(8, Modifier)
        Text(
            text = stringResource(R.string.dashboard_query_card),
            fontWeight = FontWeight.SemiBold,
        )
    }
}
