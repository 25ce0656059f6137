package app.ui.pdf

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableLambdaHolder's and PdfComposableSingletons's fields; the first commit lacks
 * them; members nothing reads are ContentNotInTree.
 */
object ButtonLabels2 {
    @JvmField val surfaceContent: Any = ContentNotInTree.INSTANCE
    // Button of PdfViewerScreen's dialog that closes it (PdfArchiveButtons).
    @JvmField val textButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
    // Button of PdfViewerScreen that opens the PDF (ui.diagnostics.ActionButton, through buttonContent).
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.pdf_viewer_open)) }
    // PdfComposableSingletons's members, not checked for readers here.
    @JvmField val LAMBDA_5: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_6: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_8: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_9: Any = ContentNotInTree.INSTANCE
    // Confirm button of PdfArchiveScreen's bulk delete dialog (app.settings.ScreenContentLambda).
    @JvmField val bulkDeleteButtonContent: @Composable RowScope.() -> Unit = { DeleteIconText() }
}
