package app.ui.customers

import com.galnemex.mikrotik.data.db.CurrencyLedgerSummary
import java.util.Comparator
import java.util.Locale

/** Orders currency ledger summaries by their currency label, ignoring case. */
class CurrencyLabelComparator : Comparator<CurrencyLedgerSummary> {
    /**
     * Labels differing only in case compare as equal, so their relative order depends on the
     * sort's stability.
     */
    override fun compare(
        a: CurrencyLedgerSummary,
        b: CurrencyLedgerSummary,
    ): Int = a.currencyLabel.lowercase(Locale.ROOT)
        .compareTo(b.currencyLabel.lowercase(Locale.ROOT))
}
