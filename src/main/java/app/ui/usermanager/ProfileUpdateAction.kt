/*
 * Applies a chosen router to the view model state. Mode 0 opens it for editing as a RouterForm,
 * and every other mode marks it as the delete target.
 */
package app.ui.usermanager

import app.network2.UserManagerRouter
import kotlinx.coroutines.flow.update

class ProfileUpdateAction(
    private val viewModel: UsersViewModel,
    private val request: UserManagerRouter,
    private val mode: Int
) {

    operator fun invoke() {
        if (mode == 0) {
            viewModel.state.update { s ->
                s.copy(
                    editingRouter = RouterForm(
                        request.id,
                        request.name,
                        request.ipAddress.orEmpty(),
                        request.sharedSecret.orEmpty(),
                        request.coaPort.orEmpty().ifBlank { "3799" },
                        request.disabled
                    )
                )
            }
        } else {
            viewModel.state.update { s -> s.copy(deleteRouterTarget = request) }
        }
    }
}
