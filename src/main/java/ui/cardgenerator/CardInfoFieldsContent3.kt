package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * Five on/off rows, then two field groups. Each group stays visible while either of its two
 * toggles is on.
 */
@Composable
internal fun CardInfoFieldsContent(state: CardGeneratorState2, viewModel: CardGeneratorViewModel) {
    val showNetworkName = state.showNetworkName
    val showDuration = state.showDuration
    val showPrice = state.showPrice
    val showDataLimit = state.showDataLimit
    val showQrCode = state.showQrCode

    val noLabel = stringResource(R.string.label_network_name)
    // The toggle's new value is ignored; setShowNetworkName is handed only the view model.
    FieldToggleRow(noLabel, showNetworkName) { _ -> setShowNetworkName(viewModel); Unit }
    val noLabel2 = stringResource(R.string.label_duration)
    FieldToggleRow(noLabel2, showDuration) { _ -> setShowDuration(viewModel); Unit }
    val noLabel3 = stringResource(R.string.label_price)
    FieldToggleRow(noLabel3, showPrice) { _ -> setShowPrice(viewModel); Unit }
    val noLabel4 = stringResource(R.string.label_data)
    FieldToggleRow(noLabel4, showDataLimit) { _ -> setShowDataLimit(viewModel); Unit }
    val noLabel5 = stringResource(R.string.label_qr)
    FieldToggleRow(noLabel5, showQrCode) { _ -> setShowQrCode(viewModel); Unit }

    // Fade plus expand on enter and fade plus shrink on exit, so the rows below slide rather than
    // jump.
    AnimatedVisibility(
        visible = showNetworkName || showDuration,
        enter = fadeIn(initialAlpha = 0f) + expandVertically(),
        exit = fadeOut(targetAlpha = 0f) + shrinkVertically()
    ) {
        NetworkNameAndDurationFields(state, viewModel)
    }
    AnimatedVisibility(
        visible = showPrice || showDataLimit,
        enter = fadeIn(initialAlpha = 0f) + expandVertically(),
        exit = fadeOut(targetAlpha = 0f) + shrinkVertically()
    ) {
        CardInfoFieldsContent2(state, viewModel)
    }
}
