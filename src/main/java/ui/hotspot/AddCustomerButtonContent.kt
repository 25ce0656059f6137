package ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.internal.selection.a_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Row content for the add-customer button: an 18dp icon, a spacer-like call, then the label.
 */
object AddCustomerButtonContent :
    @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        Icon(
            imageVector = AppIcons.addIcon(),
            contentDescription      =  null,
            modifier = Modifier.size(18.dp)
        )
        // The trailing 6 is passed through as the composer change flags.
        a_2.y(
            6, Modifier, currentComposer, 6
        )
        Text(
            stringResource(id = R.string.host_add_customer)
        )
    }
}
