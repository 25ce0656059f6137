package app.ui.usermanager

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

/**
 * Shows the optional customer fields, one row each.
 */
internal class CustomerInfoContent(private val customer: UserManagerCustomer) : @Composable (ColumnScope) -> Unit {

    @Composable override fun invoke(scope: ColumnScope) = with(scope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Null and blank values are both skipped, so a row never appears with an empty value
            // and the column may end up empty.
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
            // signupAllowed is shown as the raw string from the customer record, not as a
            // translated yes or no.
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
