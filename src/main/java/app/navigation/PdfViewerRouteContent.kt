/*
 * Route body for the PDF viewer. It keeps the controller, the document URI and the optional title
 * captured when the route is built, and passes them unchanged to PdfViewerScreen on each
 * composition.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.pdf.PdfViewerScreen

/** Body of the "pdf_viewer" route: the viewer of the document at [uri], titled [name]. */
class PdfViewerRouteContent(
    private val navController: NavController,
    private val uri: String,
    private val name: String?,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        PdfViewerScreen(navController, uri, name)
    }
}
