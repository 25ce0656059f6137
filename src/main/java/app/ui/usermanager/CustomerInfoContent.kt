/*
 * Lists a customer's parent, time zone and signup-allowed value as icon rows stacked in a column,
 * leaving out each value that is null or blank. The extra three-argument invoke sends the erased
 * call on to ComposableBridge.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.UserManagerCustomer
import com.galnemex.mikrotik.R

internal class CustomerInfoContent(private val customer: UserManagerCustomer) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * The scope is only used as receiver; the inner Column sets its own 4.dp spacing and start
     * alignment.
     */
    @Composable override fun invoke(scope: ColumnScope) = with(scope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // takeUnless(String::isBlank) turns whitespace-only text such as "  " into null, so
            // that row is dropped just as a missing value is. The time zone and signup rows below
            // follow the same rule, and if all three are dropped the Column is empty.
            customer.parent?.takeUnless(String::isBlank)?.let { parent ->
                InfoRow(
                    AppIcons.parentIcon(),
                    stringResource(R.string.um_parent),
                    parent
                )
            }
            customer.timeZone?.takeUnless(String::isBlank)?.let { timeZone ->
                InfoRow(
                    AppIcons.TimeZone,
                    stringResource(R.string.um_timezone),
                    timeZone
                )
            }
            customer.signupAllowed?.takeUnless(String::isBlank)?.let { signupAllowed ->
                InfoRow(
                    AppIcons.signupAllowedIcon(),
                    stringResource(R.string.um_signup_allowed),
                    signupAllowed
                )
            }
        }
    }
}
