/*
 * Wraps the country picker in a rounded, surface-colored card that fills the width and 80% of the
 * available height. Every constructor value is passed straight to CountryPickerContent. The search
 * text lives in the caller's MutableState, so the caller decides how long a typed query is kept.
 */
package ui.registration

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.util.Locale

internal class CountryPickerDialogContent(
    val countries: List<Country>,
    val locale: Locale,
    val onCountrySelected: (Country) -> Unit,
    val onDismissRequest: () -> Unit,
    val searchQuery: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Card(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
            shape = RoundedCornerShape(20.dp),
            colors =
                CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
        ) {
            // onDismissRequest is passed in as onClose, so the picker's close action and a dialog
            // dismissal call the same callback.
            CountryPickerContent(
                items = countries,
                locale = locale,
                onCountrySelected = onCountrySelected,
                onClose = onDismissRequest,
                searchQuery = searchQuery,
            )
        }
    }
}
