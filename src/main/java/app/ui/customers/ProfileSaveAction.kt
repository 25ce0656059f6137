/*
 * Starts a renewal of a device customer through the view model. A busy flag in the view model's UI
 * state keeps a second renewal from starting while one is marked busy.
 */
package app.ui.customers

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.backup.DeviceActionLambda
import com.galnemex.mikrotik.data.db.CustomerProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class ProfileSaveAction(
    val viewModel: CustomerViewModel,
    val profile: CustomerProfile,
    val context: Context,
    val savingState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState
) {
    operator fun invoke(
        profile: String,
        quota: String,
        uptime: String,
        charge: String,
        note: String,
        quotaUnit: DataUnit
    ) {
        val showMessage = DeviceActionLambda(context, savingState, scope, snackbarHostState)
        // The flag is set synchronously before the launch, so a second call made before the
        // coroutine starts is already rejected.
        if (viewModel._uiState.value.deviceActionBusy) return
        viewModel._uiState.update { it.copy(deviceActionBusy = true) }
        // Runs in the view model's scope; the passed-in scope only goes to the message handler.
        viewModel.viewModelScope.launch {
            // this@ProfileSaveAction names the class property because the String parameter profile
            // shadows it; that String is passed as usageLimit.
            viewModel.doRenewDeviceCustomer(
                profile = this@ProfileSaveAction.profile,
                messageHandler = showMessage,
                normalizedExpiree = charge,
                quotaInput = quota,
                quotaUnit = quotaUnit,
                usageLimit = profile,
                userLimit = uptime,
                comment = note
            )
        }
    }
}
