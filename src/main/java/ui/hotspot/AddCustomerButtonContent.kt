/*
 * Draws the inside of the add-customer button as a single row: an 18 dp add icon, a 6 dp gap and
 * then the localized label.
 */
package ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import androidx.compose.runtime.Composable

object AddCustomerButtonContent :
    @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        // The content description is null because the label that follows in the same row already
        // names the action.
        Icon(
            imageVector = AppIcons.addIcon(),
            contentDescription      =  null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(
            Modifier.width(6.dp)
        )
        Text(
            stringResource(id = R.string.host_add_customer)
        )
    }
}
