/*
 * Supplies the row content for an assign-to-customer button: an 18 dp icon, a 6 dp spacer and the
 * localized label text. It is a stateless object implementing the composable function type, so the
 * same instance can be handed to any button that takes a RowScope content lambda.
 */
package app.dashboard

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

internal object AssignToCustomerButtonContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            // The icon has no contentDescription because the label text beside it already names
            // the action for accessibility.
            Icon(
                imageVector = AppIcons.assignCustomer,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            // Without this 6 dp spacer the icon and the label would touch, as the row adds no gap
            // by default.
            Spacer(Modifier.width(6.dp))
            Text(text = stringResource(R.string.accounting_assign_to_customer))
        }
    }
}
