/*
 * Lays out the search sheet: a bold title, a single-line query field bound to queryState, and then
 * either a centred no-results message or a height-capped list. Edits in the field are written back
 * into queryState, and because the sheet reads that state, each edit recomposes it. The results
 * list only decides whether the message shows; the rows come from entries, with recentRoutes, the
 * navigator and both callbacks passed to the row builder.
 */
package app.search

import androidx.compose.foundation.lazy.LazyListScope
import app.dashboard.StateValueSetter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import androidx.navigation.NavController
import ui.diagnostics.ScreenLambda
import app.compose.helpers.asSlot
import app.ui.DispatchingLambda

/**
 * The caller owns all state: the sheet reads queryState and writes it through the field, and
 * focusRequester lets the caller move focus into the field.
 */
class SearchSheetContent(

    private val focusRequester: FocusRequester,

    private val results: List<SearchEntry>,

    private val entries: List<SearchEntry>,

    private val navigator: NavController,

    private val onEntryClick: (SearchEntry) -> Unit,

    private val onDismiss: () -> Unit,

    private val recentRoutes: List<String>,

    private val queryState: MutableState<String>
) : @Composable (ColumnScope) -> Unit {

    /**
     * The ColumnScope receiver is not used; everything goes into a new Column.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val text = stringResource(R.string.global_search)
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 8.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            val query = queryState.value
            // Attaching focusRequester here makes the query field the target when focus is
            // requested.
            val fieldModifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
            val cornerRadius = 12f
            val placeholder: @Composable () -> Unit = { Text(stringResource(R.string.global_search)) }
            val leadingIcon: @Composable () -> Unit = { Icon(AppIcons.searchIcon, contentDescription = null) }
            // The setter is remembered without keys, so one instance serves every recomposition
            // instead of a fresh callback each time.
            OutlinedTextField(
                value = query,
                onValueChange = remember { StateValueSetter(queryState as MutableState<Any?>, 14) },
                modifier = fieldModifier,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = ScreenLambda(queryState, 8).asSlot(),
                singleLine = true,
                shape = RoundedCornerShape(cornerRadius.dp)
            )
            val spacerHeight = 12f
            Spacer(modifier = Modifier.height(spacerHeight.dp))
            val currentQuery = queryState.value
            // The message shows only when the query has non-whitespace text and results is empty;
            // a query of just spaces with no results still shows the list, because isBlank is true
            // for it.
            if (!currentQuery.isBlank() && results.isEmpty()) {
                val noResultsText = stringResource(R.string.global_search_no_results)
                Text(
                    text = noResultsText,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // Capping the height at 500 dp keeps a long list scrolling inside the sheet
                // instead of stretching it.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 500.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = remember(entries, navigator, onEntryClick, onDismiss, recentRoutes) {
                        // The list content is rebuilt only when entries, navigator, onEntryClick,
                        // onDismiss or recentRoutes change; otherwise the remembered
                        // DispatchingLambda is reused.
                        DispatchingLambda(entries, recentRoutes, navigator, onEntryClick, onDismiss, 1) as LazyListScope.() -> Unit
                    }
                )
            }
        }
    }
}
