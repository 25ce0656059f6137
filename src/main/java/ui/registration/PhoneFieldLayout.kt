/*
 * Builds the country selector row and the phone field from the constructor values on every
 * composition, then places them in one of two layouts chosen from the box width and the font
 * scale. Both pieces are created before the branch, so the column and row layouts share the same
 * state and callbacks.
 */
package ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * BoxWithConstraints content that arranges the country selector and phone text field
 * responsively based on width and font scale.
 */
class PhoneFieldLayout(
    private val isEnabled: Boolean,
    private val isError: Boolean,
    private val onCountryClick: () -> Unit,
    private val countryState: Country,
    private val phoneNumber: String,
    private val onPhoneChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val countryRow = PhoneFieldCountryRow(isError, isEnabled, onCountryClick, countryState)
        val phoneTextField = PhoneTextFieldLambda(phoneNumber, onPhoneChange, isEnabled, isError)

        // The 280dp threshold and the 1.5 font scale together decide stacking. For example, 320dp
        // at a font scale of 1.3 stays in a row, while 320dp at 1.5, or 260dp at any scale,
        // stacks.
        val isNarrow = scope.maxWidth < 280.dp
        val stack = isNarrow || LocalDensity.current.fontScale >= 1.5f

        if (stack) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                countryRow()
                // In the stacked column, the field fills the full width below the country row.
                phoneTextField(Modifier.fillMaxWidth())
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                countryRow()
                // Here weight(1f) gives the field whatever width the country row leaves.
                phoneTextField(Modifier.weight(1f))
            }
        }
    }
}
