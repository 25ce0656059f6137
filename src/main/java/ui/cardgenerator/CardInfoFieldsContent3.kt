/*
 * Shows five switches that choose which fields appear on a printed card, and each switch sends its
 * new value straight to CardGeneratorViewModel. Below them are two animated groups of input
 * fields. Both groups use only the flags read from state at the start of composition, so a group
 * appears or disappears when the view model publishes new state, not at the moment a switch is
 * tapped.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

@Composable
internal fun CardInfoFieldsContent(state: CardPrintUiState, viewModel: CardGeneratorViewModel) {
    val showNetworkName = state.showNetworkName
    val showDuration = state.showDuration
    val showPrice = state.showPrice
    val showDataLimit = state.showDataLimit
    val showQrCode = state.showQrCode

    val noLabel = stringResource(R.string.label_network_name)
    // Each toggle hands its new value to the view model.
    FieldToggleRow(noLabel, showNetworkName) { viewModel.setShowNetworkName(it) }
    val noLabel2 = stringResource(R.string.label_duration)
    FieldToggleRow(noLabel2, showDuration) { viewModel.setShowDuration(it) }
    val noLabel3 = stringResource(R.string.label_price)
    FieldToggleRow(noLabel3, showPrice) { viewModel.setShowPrice(it) }
    val noLabel4 = stringResource(R.string.label_data)
    FieldToggleRow(noLabel4, showDataLimit) { viewModel.setShowDataLimit(it) }
    val noLabel5 = stringResource(R.string.label_qr)
    FieldToggleRow(noLabel5, showQrCode) { viewModel.setShowQrCode(it) }

    // The network-name and duration inputs stay visible while either of those two flags is on, and
    // they fade and resize vertically as they enter or leave.
    AnimatedVisibility(
        visible = showNetworkName || showDuration,
        enter = fadeIn(initialAlpha = 0f) + expandVertically(),
        exit = fadeOut(targetAlpha = 0f) + shrinkVertically()
    ) {
        NetworkNameAndDurationFields(state, viewModel)
    }
    // The price and data-limit pair follows the same either-flag rule, and the QR flag controls
    // neither group.
    AnimatedVisibility(
        visible = showPrice || showDataLimit,
        enter = fadeIn(initialAlpha = 0f) + expandVertically(),
        exit = fadeOut(targetAlpha = 0f) + shrinkVertically()
    ) {
        CardInfoFieldsContent2(state, viewModel)
    }
}
