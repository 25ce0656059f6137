/*
 * Returns a title lambda that stacks the document title, or a fallback string when the title is
 * null, above an optional page-position line.
 */
package app.ui.pdf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

internal fun PdfViewerTitle(title: String?, pageCount: MutableState<Int>, currentPage: State<Int>): @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title ?: stringResource(R.string.pdf_title_fallback),
            style = MaterialTheme.typography.titleMedium
        )
        // The position line is shown only for a positive count. currentPage and pageCount fill the
        // resource's format arguments in that order, and currentPage is used exactly as passed,
        // with no offset added.
        if (pageCount.value > 0) {
            Text(
                text = stringResource(R.string.pdf_page_position, currentPage.value, pageCount.value),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
