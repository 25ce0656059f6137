/*
 * Holds a customer profile with its per-currency balances and unpriced-operation count.
 */
package app.ui.customers

import com.galnemex.mikrotik.data.db.CustomerProfile

data class CustomerAccountRow(
    val customer: CustomerProfile,
    val balances: List<CurrencyAccountBalance>,
    val unpricedOperations: Int
)
