/*
 * Draws the label of the dashboard's query button: a 20 dp icon, an 8 dp gap, then the query-card
 * text in semibold, placed in sequence by the enclosing row.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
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

/**
 * Holds no state, so one object instance serves every use. The icon gets a null content
 * description, which leaves the text beside it as the button's accessible label.
 */
internal object ElevatedButtonLambda : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(p1: RowScope) {
        Icon(
            imageVector = AppIcons.queryIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(Modifier.size(8.dp))
        Text(
            text = stringResource(R.string.dashboard_query_card),
            fontWeight = FontWeight.SemiBold,
        )
    }
}
