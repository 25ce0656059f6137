package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/** The import and export card's content (ScreenContentLambdas 0): the row that opens import_export. */
class ImportExportContent(private val navController: NavController) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        ImportExportRow(navController)
    }
}
