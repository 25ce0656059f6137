/*
 * Builds the country picker panel: a header with a title and close button, a divider, a
 * single-line search field and a lazy list of countries. The search text lives in the caller's
 * searchQuery state and is written back on each edit. The list rows come from a dispatching lambda
 * built from items, locale and onCountrySelected. Closing and selection reach the caller only
 * through the two callbacks, and the class keeps no state of its own.
 */
package ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dashboard.ComposeContentLambda
import app.dashboard.DispatchingLambda
import app.dashboard.StateValueSetter
import com.galnemex.mikrotik.R
import java.util.Locale

internal class CountryPickerContent(
    private val items: List<Country>,
    private val locale: Locale,
    private val onCountrySelected: (Country) -> Unit,
    private val onClose: () -> Unit,
    private val searchQuery: MutableState<String>
) {
    /**
     * This is declared as a ColumnScope extension, so it can only be invoked inside a column
     * scope. It still lays out its own full-size Column instead of using the receiver.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the title to the start and the close button to the end of the
            // full-width header.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.registration_8),
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold
                    )
                )
                IconButton(onClick = onClose, content = countryPickerCloseContent)
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // The setter is remembered without a key, so it keeps writing to the searchQuery state
            // seen on first composition even if a different state object is passed later.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = remember { StateValueSetter(searchQuery, 6) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                placeholder = countrySearchPlaceholder,
                leadingIcon = countrySearchLeadingIcon,
                trailingIcon = ComposeContentLambda(searchQuery, 19),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = authFieldColors()
            )
            // This is keyed on items, locale and onCountrySelected. The list content is rebuilt
            // when any of them changes and reused otherwise, so a callback passed as a new lambda
            // instance on each recomposition rebuilds it every time.
            val listContent = remember(items, locale, onCountrySelected) {
                DispatchingLambda(items, locale, onCountrySelected, 3)
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                content = listContent
            )
        }
    }
}
