package app.settings

import app.compose.helpers.ComposableBridge
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/** The import and export card's content (ScreenContentLambdas 0): the row that opens import_export. */
class ImportExportContent(private val navController: NavController) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: ColumnScope) {
        ImportExportRow(navController)
    }
}
