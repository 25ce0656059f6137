/*
 * Links a router session to its saved router and a vpnmgr VPN entry, and builds customer account
 * rows, each holding one profile's per-currency ledger summary, narrowed by device kind, search
 * text and balance state in turn.
 */
package app.dashboard

import com.galnemex.mikrotik.data.db.CurrencyLedgerSummary
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.db.CustomerProfile
import app.ui.customers.CustomerUiState

internal fun pairRouterAccount(
    session: RouterSessionScope?,
    savedRouters: List<SavedRouter>,
    vpnEntries: List<VpnEntry>
): Pair<String?, VpnEntry?> {
    val router = savedRouters.find { router -> router.id == session?.savedRouterId }
    val id = router?.id
    // Serial falls back to routerId; both stay null when no saved router matched, so either half
    // of the returned pair may be null.
    val serial = router?.serialNumber ?: router?.routerId
    val account = vpnEntries.find { entry ->
        entry.id.startsWith("vpnmgr:") && matchesRouter(entry, id, serial)
    }
    return id to account
}

/**
 * A row survives only if isAutoLoginDevice equals whether kindFilter is DEVICES; a trimmed,
 * non-blank query must appear, ignoring case, in one of seven profile fields.
 */
internal fun CustomersViewModel.filterAccounts(
    profiles: List<CustomerProfile>,
    entries: List<CustomerLedgerEntry>,
    state: CustomerUiState
): List<CustomerAccountRow> {
    val query = state.query.trim()
    return profiles
        // The third value counts the customer's entries that have no amount
        .map { CustomerAccountRow(it, summarizeByCurrency(entries.filter { entry -> entry.customerId == it.id }), entries.count { entry -> entry.customerId == it.id && entry.amountMinor == null }) }
        .filter { row ->
            row.customer.isAutoLoginDevice == (state.kindFilter == DeviceMode.DEVICES) &&
                (query.isBlank() || arrayOf(
                    row.customer.name,
                    row.customer.phone,
                    row.customer.accountId,
                    row.customer.address,
                    row.customer.deviceMac,
                    row.customer.deviceRouterLabel,
                    row.customer.routerKey
                ).any { field -> field.contains(query, ignoreCase = true) })
        }
        .filter { row ->
            when (state.filter) {
                LedgerFilter.ALL -> true
                LedgerFilter.DEBTORS -> row.balances.any { balance -> balance.balanceMinor > 0 }
                LedgerFilter.CREDITORS -> row.balances.any { balance -> balance.balanceMinor < 0 }
                // all is true on an empty list, so a row without balances counts as settled; a row
                // at +500 in one currency and -200 in another passes both DEBTORS and CREDITORS.
                LedgerFilter.SETTLED -> row.balances.all { balance -> balance.balanceMinor == 0L }
            }
        }
}
