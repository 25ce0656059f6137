package ui.cardgenerator

import app.settings2.SavedLogin
import app.util.customerOrDefault
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/*--- NameFilterCollector ---*/

/** Collects the selected saved login and reselects the customer for its username. */
class NameFilterCollector(private val viewModel: HotspotCardViewModel) : FlowCollector<SavedLogin?> {
	/**
	 * A blank or whitespace-only username clears the search prefix to null instead of storing an
	 * empty string.
	 */
	override suspend fun emit(savedLogin: SavedLogin?) {
		// Trimmed username of the selected saved login, or null when blank.
		viewModel.searchPrefix = savedLogin?.username?.trim()?.takeIf { !it.isBlank() }
		checkSearchPrefix()
	}

	private fun checkSearchPrefix() {
		// An empty customer list leaves the state untouched. The state is also returned unchanged
		// when the chosen customer would not change, which avoids a needless copy.
		viewModel.mutableState.update { currentState ->
			if (currentState.customers.isEmpty()) return@update currentState
			val newCustomer = customerOrDefault(currentState.customers, currentState.customer, viewModel.searchPrefix)
			if (newCustomer != currentState.customer) {
				currentState.copy(customer = newCustomer)
			} else {
				currentState
			}
		}
	}
}
