/*
 * Shows a confirmation summary of the draft before printing. It lists profile, quantity, prefix,
 * price and validity in a column, one icon-led row for each, and puts "-" in place of any blank
 * value.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

class ConfirmPrintContent(
    val draft: UiState,
) {
    @Composable
    operator fun invoke() {
        // The 6.dp spacing is applied between rows only, not above the first row or below the
        // last.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // `isBlank` also treats whitespace-only input as empty, so a profile name of "   "
            // shows as "-".
            val profile = draft.selectedProfileName
            ConfirmRow(
                "\ud83d\udce6",
                stringResource(R.string.card_confirm_profile_value, if (profile.isBlank()) "-" else profile),
            )
            val count = draft.quantity
            ConfirmRow(
                "\ud83d\udd22",
                stringResource(R.string.card_confirm_count_value, if (count.isBlank()) "-" else count),
            )
            val prefix = draft.prefix
            ConfirmRow(
                "\ud83d\udd24",
                stringResource(R.string.card_confirm_prefix_value, if (prefix.isBlank()) "-" else prefix),
            )
            val price = draft.price
            ConfirmRow(
                "\ud83d\udcb0",
                stringResource(R.string.card_confirm_price, if (price.isBlank()) "-" else price),
            )
            val validity = draft.duration
            // The condition is written the other way round from the rows above but gives the same
            // result: a blank duration shows "-" and any other duration shows as entered.
            ConfirmRow(
                "\u23f3",
                stringResource(R.string.card_confirm_validity, if (!validity.isBlank()) validity else "-"),
            )
        }
    }
}
