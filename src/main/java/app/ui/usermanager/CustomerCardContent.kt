/*
 * Renders one user-manager customer as a card body with three parts: an error-tinted icon tile
 * beside the login and optional permissions, an optional compact card of extra details, and a
 * right-aligned row of edit and delete buttons. Data flows one way, from the UserManagerCustomer
 * fields into text. The two callbacks go straight to the buttons, so any edit or delete work
 * happens in the caller.
 */
package app.ui.usermanager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation.UiHelpers
import app.network2.UserManagerCustomer
import app.ui.common.AppCompactCard
import app.ui.common.AppIconActionButton
import app.icons.AppIcons

@Composable
fun ColumnScope.CustomerCardContent(
    customer: UserManagerCustomer,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    val colorScheme = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A fixed 36dp tile with rounded corners (radius argument 10f), filled with the error
            // container colour; the 18dp icon is centred inside it.
            Box(
                modifier = UiHelpers.clipRoundedCornersModifier(Modifier.size(36.dp), 10f).background(colorScheme.errorContainer),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = AppIcons.warning(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = colorScheme.onErrorContainer
                )
            }
            Spacer(Modifier.width(8.dp))
            // Weight 1f gives this column all the width left after the tile and spacer, so a long
            // login is cut to one line with an ellipsis instead of widening the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = customer.login,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = typography.bodyMedium
                )
                // The permissions line appears only when the value is non-null and has
                // non-whitespace text; null, empty or blank values skip it entirely.
                customer.permissions?.takeIf { it.isNotBlank() }?.let { permissions ->
                    Text(
                        text = permissions,
                        style = typography.labelSmall,
                        color = colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        // True when any of parent, timeZone or signupAllowed has visible text. For example, parent
        // null, timeZone blank and signupAllowed "yes" gives true. All three null or blank gives
        // false, so no empty card is drawn.
        val hasExtra = !customer.parent.isNullOrBlank() || !customer.timeZone.isNullOrBlank() || !customer.signupAllowed.isNullOrBlank()
        if (hasExtra) {
            AppCompactCard(
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp)
            ) {
                // CustomerInfoContent returns content that is invoked with the card's own scope as
                // its receiver.
                CustomerInfoContent(customer).invoke(this)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer absorbs the free width, which pushes both buttons to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            AppIconActionButton(
                icon = AppIcons.edit(),
                onClick = onEdit,
                tint = colorScheme.primary
            )
            AppIconActionButton(
                icon = AppIcons.delete(),
                onClick = onDelete,
                tint = colorScheme.error
            )
        }
    }
}
