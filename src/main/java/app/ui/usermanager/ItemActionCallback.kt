package app.ui.usermanager

import app.network2.UserManagerLimitation

// Kind 0 loads the profile for the item; any other kind stores the item in the UI state.
class ItemActionCallback(
	val viewModel: UsersViewModel,
	val item: UserManagerLimitation,
	val kind: Int,
) : Function0<Unit> {
	/**
	 * The kind value selects the action. This class does not check for an unknown kind, so any
	 * non-zero value falls into the store branch.
	 */
	override fun invoke() {
		when (kind) {
			0 -> {
				viewModel.loadUserProfile(item, false, null)
				return Unit
			}
			else -> {
				val stateFlow = viewModel.state
				// Compare-and-set retries until no concurrent update intervenes, so writes from
				// other threads are never lost. The trailing masks tell copy which fields keep
				// their current values; item is the field being set.
				do {
					val `$this$update` = stateFlow.value
				} while (!stateFlow.compareAndSet(
						`$this$update`,
						`$this$update`.copy(
						false,
						null,
						null,
						null,
						null,
						false,
						false,
						null,
						null,
						null,
						null,
						false,
						null,
						null,
						false,
						false,
						0,
						0,
						false,
						0,
						0,
						null,
						null,
						null,
						null,
						false,
						null,
						false,
						false,
						null,
						null,
						null,
						false,
						null,
						false,
						false,
						item,
						null,
						null,
						null,
						null,
						null,
						false,
						null,
						null,
						null,
						false,
						null,
						null,
						null,
						null,
						null,
						false,
						false,
						false,
						null,
						null,
						false,
						false,
						null,
						null,
						null,
						false,
						0L,
						-1,
						-33,
						255
					)
					))
				return Unit
			}
		}
	}
}
