/*
 * Binds a view model, a row and an action kind into a function that takes no arguments.
 */
package app.ui.subscribers

import app.subscriber.SubscriberSummary

private class RowActionHandler(
    private val viewModel: SessionViewModel,
    private val row: SubscriberSummary,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Every kind other than 0, negatives included, requests deletion.
        when (kind) {
            // Flips the row's disabled flag
            0 -> viewModel.toggleDisabled(row)
            else -> viewModel.requestDelete(row)
        }
    }
}
