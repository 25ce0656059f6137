/*
 * Renders a pager control: a rounded page-position chip above a row of first, previous, next and
 * last buttons. The parent owns the page state and receives each button's tap through a callback.
 * Pages are treated as 1-based, and the buttons are enabled from currentPage and pageCount alone,
 * so the parent must keep currentPage within 1..pageCount. The file annotations put its top-level
 * functions under the JVM class name PdfViewerComposables.
 */
@file:JvmMultifileClass
@file:JvmName("PdfViewerComposables")

package app.ui.pdf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun PageNavigationBar(
    currentPage: Int,
    pageCount: Int,
    onFirstPage: () -> Unit,
    onPreviousPage: () -> Unit,
    onNextPage: () -> Unit,
    onLastPage: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The localized position text, built from currentPage and pageCount, is handed to the
        // label as its accessibility description.
        val indicatorDescription = stringResource(R.string.pdf_page_position, currentPage, pageCount)
        Surface(
            shape = RoundedCornerShape(20.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
        ) {
            PageNumberLabel(currentPage, pageCount, indicatorDescription).invoke(currentComposer, 0)
        }
        Row(
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The labels are resolved here because stringResource is composable and cannot run
            // inside the non-composable semantics lambdas below.
            val firstPageLabel = stringResource(R.string.pdf_first_page)
            val lastPageLabel = stringResource(R.string.pdf_last_page)
            val previousPageLabel = stringResource(R.string.pdf_previous_page)
            val nextPageLabel = stringResource(R.string.pdf_next_page)
            // Each button sets its own content description through semantics, so its icon passes
            // null and the button is announced once.
            FilledTonalIconButton(
                onClick = onFirstPage,
                modifier = Modifier
                    .size(48.dp)
                    .semantics { contentDescription = firstPageLabel },
                enabled = currentPage > 1,
            ) {
                Icon(AppIcons.firstPageIcon(), null)
            }
            FilledTonalIconButton(
                onClick = onPreviousPage,
                modifier = Modifier.size(48.dp).semantics { contentDescription = previousPageLabel },
                enabled = currentPage > 1,
            ) {
                Icon(AppIcons.previousPageIcon(), null)
            }
            FilledTonalIconButton(
                onClick = onNextPage,
                modifier = Modifier.size(48.dp).semantics { contentDescription = nextPageLabel },
                enabled = currentPage < pageCount,
            ) {
                Icon(AppIcons.nextPageIcon(), null)
            }
            FilledTonalIconButton(
                onClick = onLastPage,
                modifier = Modifier
                    .size(48.dp)
                    .semantics { contentDescription = lastPageLabel },
                enabled = currentPage < pageCount,
            ) {
                Icon(AppIcons.lastPageIcon(), null)
            }
        }
    }
}
