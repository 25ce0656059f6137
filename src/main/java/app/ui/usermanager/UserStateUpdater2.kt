package app.ui.usermanager

import app.network2.UserManagerCustomer
import kotlinx.coroutines.flow.update

/** Fills the customer form from a customer, or asks to delete the customer. */
internal class UserStateUpdater2(
    private val owner: UsersViewModel,
    private val source: UserManagerCustomer,
    private val caseIndex: Int
) : () -> Any {
    /**
     * Case 0 copies the customer into the form, and every other index asks to delete it, so any
     * unexpected index ends up as a delete request.
     */
    override fun invoke(): Any = when (caseIndex) {
        // Nulls become empty strings so the form never holds null text, and a blank permissions
        // value becomes "owner".
        0 -> owner.state.update {
            it.copy(
                editingCustomer = CustomerForm(
                    id = source.id,
                    login = source.login,
                    password = source.password.orEmpty(),
                    permissions = source.permissions.orEmpty().ifBlank { "owner" },
                    signupAllowed = source.signupAllowed.orEmpty(),
                    parent = source.parent.orEmpty(),
                    timeZone = source.timeZone.orEmpty()
                )
            )
        }
        else -> owner.state.update {
            // Only editingCustomer changes here, and the existing form is kept as it is.
            it.copy(
                deleteCustomerTarget = source
            )
        }
    }
}
