package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.pdf.PdfViewerScreen

/** Body of the "pdf_viewer" route: the viewer of the document at [uri], titled [name]. */
class PdfViewerRouteContent(
    private val navController: NavController,
    private val uri: String,
    private val name: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PdfViewerScreen(navController, uri, name)
    }
}
