/*
 * A suspend function object that takes a CoroutineScope. Its invoke parses the typed amount,
 * writes one ledger entry through the view model's repository, then updates uiState and reports
 * the outcome. Every exception except cancellation ends up in the Result that goes to showResult.
 */
package app.ui.customers

import app.network2.CurrencySpec
import app.network2.InputUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ui.accesspoints.CoroutineUtils

/**
 * The ledger save that [AccountingSaveAction] launches: records a charge or payment for
 * [customerId] in [currency]. A pending card prefill becomes its card entry (its amount when none
 * is typed); otherwise the typed amount is required, and the dialog's direction picks a manual
 * charge (DEBIT) or a payment (CREDIT). [showResult] reports the outcome; a success closes the
 * dialog.
 */
class AccountingSaveCoroutine(
    private val amount: String,
    private val pendingPrefill: LedgerPrefill?,
    private val viewModel: CustomerViewModel,
    private val customerId: Long,
    private val currency: CurrencySpec,
    private val notes: String,
    private val period: String,
    private val showResult: (Result<Unit>) -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The direction is read once before saving, so changing it while the save runs does not
        // affect this entry.
        val direction = viewModel.uiState.value.entryDirection
        val result = runCatching {
            // Blank input gives null rather than an error. Non-blank text is parsed at the
            // currency's scale, and if parsing throws, runCatching turns the exception into a
            // failed result.
            val typed = amount.takeUnless { it.isBlank() }?.let { InputUtils.parseAmount(currency.scale, it) }
            if (pendingPrefill == null) {
                // Without a prefill, a blank amount fails here with IllegalArgumentException, and
                // showResult receives that failure.
                requireNotNull(typed) { "\u0627\u0644\u0645\u0628\u0644\u063a \u0645\u0637\u0644\u0648\u0628" }
                viewModel.repository.recordLedgerEntry(manualLedgerEntry(customerId, typed, currency, direction, notes, period))
            } else {
                // The prefill's amountMinor is used only when nothing was typed. After the
                // conversion, the entry's notes are replaced with ledgerNotes built from the typed
                // notes and the period.
                viewModel.repository.recordLedgerEntry(
                    CoroutineUtils.toLedgerEntry(pendingPrefill, customerId, currency, typed ?: pendingPrefill.amountMinor, notes)
                        .copy(notes = ledgerNotes(notes, period))
                )
            }
        }.map { }
        // Cancellation is rethrown so the coroutine stops; the dialog stays as it was and
        // showResult is not called.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Only a success closes the dialog and clears the prefill, so after a failure the user can
        // correct the amount and save again.
        if (result.isSuccess) viewModel.uiState.update { it.copy(showEntryDialog = false, pendingPrefill = null) }
        showResult(result)
    }
}
