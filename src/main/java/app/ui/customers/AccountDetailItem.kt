package app.ui.customers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnemex.mikrotik.data.db.CustomerProfile
import app.network2.MacDeviceUser
import app.network2.MacLoginServer

/**
 * Holds everything one customer entry in the lazy list needs, including the busy and editable
 * flags and the row's action callbacks.
 */
class AccountDetailItem(
    val customer: CustomerProfile,
    val onRenewClick: () -> Unit,
    val onSuspendClick: () -> Unit,
    val onRegisterDevice: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onNextFocus: (String) -> Unit,
    val knownDeviceIds: String,
    val deviceUser: MacDeviceUser,
    val loginServer: MacLoginServer,
    val busy: Boolean,
    val editable: Boolean,
) {

    /**
     * Renders one customer row by passing every field to DeviceStatusPanel unchanged; the argument
     * order there must match that function's parameters.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DeviceStatusPanel(
            customer,
            deviceUser,
            loginServer,
            busy,
            knownDeviceIds,
            editable,
            onRenewClick,
            onSuspendClick,
            onNextFocus,
            onRegisterDevice,
            onDeleteClick,
        )
    }
}
