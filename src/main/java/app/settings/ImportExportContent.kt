package app.settings

import app.compose.helpers.ComposableBridge
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/** The import and export card's content (ScreenContentLambdas 0): the row that opens import_export. */
class ImportExportContent(private val navController: NavController) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)

    @Composable
    override fun invoke() {
        ImportExportRow(navController)
    }
}
