/*
 * Renders five toggle rows for card fields, then two detail sections that animate in and out
 * according to those toggles. Each row reads its flag from the UI state and reports changes
 * through a presenter method reference. The two sections receive the same state and presenter.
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

internal class CardInfoFieldsContent4(
    private val cardInfoState: UiState,
    private val handler: CardGeneratorPresenter
) {

    @Composable
    operator fun invoke() {
        // The flags are read once here, so the toggle rows and the visibility checks below use the
        // same values.
        var label = stringResource(R.string.label_network_name)
        val showNetworkName = cardInfoState.showNetworkName
        val showDataLimit = cardInfoState.showDataLimit
        val showPrice = cardInfoState.showPrice
        val showDuration = cardInfoState.showDuration

        FieldToggleRow(label, showNetworkName, handler::setShowNetworkName)

        label = stringResource(R.string.label_duration)
        FieldToggleRow(label, showDuration, handler::setShowDuration)

        label = stringResource(R.string.label_price)
        FieldToggleRow(label, showPrice, handler::setShowPrice)

        label = stringResource(R.string.label_data)
        FieldToggleRow(label, showDataLimit, handler::setShowDataLimit)

        label = stringResource(R.string.label_qr)
        val showQrCode = cardInfoState.showQrCode
        FieldToggleRow(label, showQrCode, handler::setShowQrCode)

        // Network name and duration fields, shown while either toggle is on.
        AnimatedVisibility(
            visible = showNetworkName || showDuration,
            enter = fadeIn().plus(expandVertically()),
            exit = fadeOut().plus(shrinkVertically())
        ) {
            CardInfoNetworkFields(cardInfoState, handler)
        }

        // Price and data fields stay visible while either the price toggle or the data toggle is
        // on; with both off they fade and shrink away.
        AnimatedVisibility(
            visible = showPrice || showDataLimit,
            enter = fadeIn().plus(expandVertically()),
            exit = fadeOut().plus(shrinkVertically())
        ) {
            CardInfoPriceFields(cardInfoState, handler)
        }
    }
}
