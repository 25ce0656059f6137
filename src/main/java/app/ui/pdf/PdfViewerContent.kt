/*
 * Returns the body of a padded screen: a lambda that takes the scaffold's inner padding and picks
 * what to draw from state objects the caller owns. The checks run in order: loading, then error,
 * then a zero page count. Only when none of them applies are pages listed. Each page item asks
 * rememberPdfPageBitmap for its bitmap and shows a spinner placeholder until a bitmap is there.
 */
package app.ui.pdf

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * The states are read inside the returned lambda, not when this function is called, so each
 * recomposition sees their current values.
 */
internal fun PdfViewerContent(viewModel: NavController, listState: LazyListState, pageCount: MutableState<Int>, isLoading: MutableState<Boolean>, errorMessage: MutableState<String?>, selectedDocument: MutableState<PdfRendererHandle?>): @Composable
    (PaddingValues) -> Unit = { innerPadding ->
    Box(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentAlignment = Alignment.Center
    ) {
        when {
            // Loading takes priority, so an old error or page count stays hidden until isLoading
            // turns false.
            isLoading.value -> LoadingState()
            // The value is read again with a fallback because a MutableState property read cannot
            // be smart-cast to non-null. remember, keyed on viewModel, keeps one back lambda
            // across recompositions. The trailing Unit makes that lambda return Unit instead of
            // popBackStack's Boolean.
            errorMessage.value != null -> ErrorState(
                errorMessage.value ?: "",
                remember(viewModel) { { viewModel.popBackStack(); Unit } }
            )
            // A zero count shows EmptyState even when a document is selected.
            pageCount.value == 0 -> EmptyState()
            else -> {
                // The value is copied to a local so the null check smart-casts and every page item
                // uses the same handle. With pages but no document, the box stays blank.
                val document = selectedDocument.value
                if (document != null) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        reverseLayout = false,
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // There is one item for each index from 0 to pageCount minus 1. LazyColumn
                        // composes only items near the viewport, so bitmaps are requested as pages
                        // scroll into view.
                        items(pageCount.value) { index ->
                            val bitmap = rememberPdfPageBitmap(document = document, pageIndex = index)
                            val pageBitmap = bitmap.value
                            // A null value means the page bitmap is not ready yet. The placeholder
                            // keeps a width-to-height ratio of 0.707, so at 400 px wide it is
                            // about 566 px tall, and the list reserves height before the image
                            // arrives.
                            if (pageBitmap == null) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(0.707f)
                                        .clip(RoundedCornerShape(18.dp))
                                        .background(MaterialTheme.colorScheme.surfaceContainerHigh),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator(strokeWidth = 2.dp)
                                }
                            } else {
                                // FillWidth scales the bitmap to the full width while keeping its
                                // own aspect ratio. Shadow and clip use the same 18 dp shape, so
                                // the shadow follows the rounded corners.
                                Image(
                                    bitmap = pageBitmap.asImageBitmap(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .shadow(4.dp, RoundedCornerShape(18.dp))
                                        .clip(RoundedCornerShape(18.dp)),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
