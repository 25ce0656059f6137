/*
 * Shows one user-manager customer as a padded column: a header row with the login, optional
 * permissions and parent lines, and a small error-colored dot when the customer is disabled,
 * followed by an optional password row. The composable keeps no state of its own. The caller
 * decides through passwordVisible whether the password appears in clear text. The copy button only
 * reports back through onCopyPassword, passing the copiedText value that the caller supplies.
 */
package app.ui.extrasettings

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.network2.UserManagerCustomer

@Composable
internal fun ColumnScope.CustomerCard(
    customer: UserManagerCustomer,
    passwordVisible: Boolean,
    onCopyPassword: (String) -> Unit,
    copiedText: String
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the status dot leaves over, so a long
            // login or permission string wraps instead of pushing the dot off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = customer.login,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold
                )
                // This line is skipped only when permissions is null; an empty string still shows
                // the label with nothing after the colon.
                customer.permissions?.let { permissions ->
                    Text(
                        text = "${stringResource(R.string.extra_customers_perm)}: $permissions",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // Unlike permissions, parent is also dropped when it is blank, so "" or "  " hide
                // the line.
                val parent = customer.parent?.takeIf { it.isNotBlank() }
                parent?.let {
                    Text(
                        text = "${stringResource(R.string.extra_customers_parent)}: $it",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The dot has no text or content description, so the disabled state is shown by color
            // alone.
            if (customer.disabled) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.error)
                )
            }
        }
        // A null or blank password hides the whole block, including the spacer and the copy
        // button.
        val pw = customer.password?.takeIf { it.isNotBlank() }
        pw?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the password is hidden, a fixed mask of eight repeated characters replaces
                // it at any real length, so a 3-character and a 20-character password look the
                // same.
                Text(
                    text = "\uD83D\uDD11 ${if (passwordVisible) it else "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022"}",
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium
                )
                IconButton(
                    onClick = { onCopyPassword(copiedText) },
                    modifier = Modifier.size(28.dp)
                ) {
                    CustomersIcon(passwordVisible).invoke(currentComposer, 0)
                }
            }
        }
    }
}
