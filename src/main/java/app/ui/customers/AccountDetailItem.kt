/*
 * Adapts one customer row's values and callbacks into a composable lambda that takes a
 * LazyItemScope, so the row can be handed to a lazy list as an item. Calling it draws
 * DeviceStatusPanel with the stored values.
 */
package app.ui.customers

import app.compose.helpers.ComposableBridge
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnemex.mikrotik.data.db.CustomerProfile
import app.network2.MacDeviceUser
import app.network2.MacLoginServer

/**
 * All fields are fixed at construction, so every recomposition of this item renders the same
 * customer, device user, login server and flags until a new instance is built.
 */
class AccountDetailItem(
    val customer: CustomerProfile,
    val onRenewClick: () -> Unit,
    val onSuspendClick: () -> Unit,
    val onRegisterDevice: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onNextFocus: (Boolean) -> Unit,
    val knownDeviceIds: String,
    val deviceUser: MacDeviceUser,
    val loginServer: MacLoginServer,
    val busy: Boolean,
    val editable: Boolean,
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Arguments are passed by position, so their order must track DeviceStatusPanel's
        // parameter list exactly. For example, knownDeviceIds sits after busy, and onNextFocus
        // comes before onRegisterDevice.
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
