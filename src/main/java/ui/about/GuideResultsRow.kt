/*
 * Shows a results line for a filtered list: a count text that fills the row, and a trailing text
 * button. The button appears only while a search query is set or the search error text is not
 * blank. The three mutable states belong to the caller, and the button's handler is built from
 * those same state objects.
 */
package ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

class GuideResultsRow(
    val filtered: ArrayList<*>,
    val totalMatched: ArrayList<*>,
    val searchError: MutableState<String>,
    val searchQuery: MutableState<String?>,
    val expandedId: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // guide_results is formatted with filtered.size first and totalMatched.size second;
            // for example, 3 and 10 fill its two placeholders in that order.
            val matched = stringResource(R.string.guide_results, filtered.size, totalMatched.size)
            Text(
                style = MaterialTheme.typography.labelMedium,
                text = matched,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.weight(1f),
            )
            // The button only shows while a filter or search text is active.
            if (searchQuery.value != null || !searchError.value.isBlank()) {
                // The handler is keyed by the three state holder objects, not by their values. It
                // is kept across value changes and rebuilt only if a holder itself is replaced.
                val onClick =
                    remember(searchError, searchQuery, expandedId) {
                        UserManagerViewModel(searchError, searchQuery, expandedId, 0)
                    }
                // The button body is the shared textButtonContent lambda, not one built inside
                // this row.
                TextButton(onClick = onClick, content = AboutScreenLambdaExtras.textButtonContent)
            }
        }
    }
}
