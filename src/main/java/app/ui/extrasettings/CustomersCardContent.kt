/*
 * Renders the body of a customers section in one of three states: a spinner while loading, an
 * empty-state message when there are no customers, or one card per customer. An add button always
 * follows. Whether each customer's password is shown is decided by the caller through
 * selectedNames, and taps are reported back through onCustomerClick. The composable keeps no state
 * of its own apart from remembered click lambdas.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.UserManagerCustomer
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

@Composable
fun CustomersCardContent(
    isLoading: Boolean,
    customers: List<UserManagerCustomer>,
    selectedNames: Set<String?>,
    onCustomerClick: (String?) -> Unit,
    onAddClick: () -> Unit,
) {
    // Branches are checked in order, so isLoading wins even when customers is non-empty. The list
    // appears only when loading is false and at least one customer exists.
    when {
        isLoading -> {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    strokeWidth = 2.dp
                )
            }
        }
        customers.isEmpty() -> {
            Text(
                text = stringResource(R.string.extra_customers_empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        else -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                for (customer in customers) {
                    // The key falls back to login when id is null; for example, id null and login
                    // "bob" gives "bob". That value must match the entry the caller put in
                    // selectedNames. If both are null the key is null.
                    val customerName = customer.id ?: customer.login
                    // Visibility is a pure lookup in the caller's set, so toggling a password
                    // means the caller adds or removes this key and recomposes.
                    val isPasswordVisible = customerName in selectedNames

                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                        )
                    ) {
                        // copiedText receives the password, or an empty string when none is set.
                        // The copy callback does nothing when customerName is null, so
                        // onCustomerClick never receives a null key.
                        CustomerCard(
                            customer = customer,
                            passwordVisible = isPasswordVisible,
                            copiedText = customer.password ?: "",
                            onCopyPassword = { customerName?.let { onCustomerClick(it) } }
                        )
                    }
                }
            }
        }
    }

    // The spacer and add row sit outside the when, so the add button also shows during loading and
    // when the list is empty.
    Spacer(Modifier.height(4.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // remember keyed on onAddClick keeps the same lambda instance across recompositions until
        // the caller passes a new callback, giving rememberDebouncedClick a stable input.
        val onAdd = remember(onAddClick) { { onAddClick() } }
        IconButton(onClick = SharedUiComponents.rememberDebouncedClick(onAdd)) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null
            )
        }
    }
}
