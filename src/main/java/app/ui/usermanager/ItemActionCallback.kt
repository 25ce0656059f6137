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
				// other threads are never lost. Only deleteLimitationTarget is set to item;
				// every other field keeps its current value.
				do {
					val `$this$update` = stateFlow.value
				} while (!stateFlow.compareAndSet(
						`$this$update`,
						`$this$update`.copy(deleteLimitationTarget = item)
					))
				return Unit
			}
		}
	}
}
